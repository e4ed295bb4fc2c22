/*
 * File system calls of the patching tool.
 */
package oracle.opatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static file system helpers.
 */
public class SystemCall
{
    /**
     * Copies the contents of a folder into another, merging with what is already there; a plain
     * file is copied as a file. Modification times are kept.
     *
     * @param src the folder or file to copy
     * @param dst the folder (or file) to copy into; missing folders are made
     * @param bKeepExisting when true, files that already exist in dst are left as they are
     * @return true when everything was copied
     */
    public static boolean copyRecurse(File src, File dst, boolean bKeepExisting)
    {
        if (src.isDirectory())
        {
            dst.mkdirs();
            String[] names = src.list();
            if (names == null)
                return false;
            boolean bOk = true;
            for (int i = 0; i < names.length; i++)
            {
                bOk &= copyRecurse(new File(src, names[i]), new File(dst, names[i]), bKeepExisting);
            }
            return bOk;
        }
        if (bKeepExisting && dst.exists())
            return true;
        try
        {
            if (dst.getParentFile() != null)
                dst.getParentFile().mkdirs();
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);
            in.close();
            out.close();
            dst.setLastModified(src.lastModified());
            return true;
        }
        catch (IOException ioe)
        {
            return false;
        }
    }

    /**
     * Creates an empty file, and the folders above it, unless the file exists.
     *
     * @param path the file to create
     * @return true when the file exists afterwards
     */
    public static boolean createNewFile(String path)
    {
        File f = new File(path);
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        try
        {
            f.createNewFile();
        }
        catch (IOException ioe)
        {
            return false;
        }
        return f.exists();
    }

    /**
     * Runs a command line through "sh -c" in a folder and waits for it; what it prints goes to
     * standard output.
     *
     * @param commandLine the command line
     * @param dir the folder to run it in
     * @return the exit status, or -1 when the command could not be run
     */
    public static int runShell(String commandLine, String dir)
    {
        StringBuffer output = new StringBuffer();
        int status = runShell(commandLine, null, dir, output);
        System.out.print(output);
        return status;
    }

    /**
     * Runs a command line through "sh -c" and waits for it.
     *
     * @param commandLine the command line
     * @param envp the environment as name=value entries, or null for this process's
     * @param dir the folder to run it in, or null for the current one
     * @param output gets what the command prints, standard error included, or why it could not run
     * @return the exit status, or -1 when the command could not be run
     */
    public static int runShell(String commandLine, String[] envp, String dir, StringBuffer output)
    {
        try
        {
            ProcessBuilder pb = new ProcessBuilder(new String[] {"sh", "-c", commandLine});
            if (envp != null)
            {
                pb.environment().clear();
                for (int i = 0; i < envp.length; i++)
                {
                    int eq = envp[i].indexOf('=');
                    if (eq > 0)
                    {
                        pb.environment().put(envp[i].substring(0, eq), envp[i].substring(eq + 1));
                    }
                }
            }
            if (dir != null)
            {
                pb.directory(new File(dir));
            }
            pb.redirectErrorStream(true);
            Process p = pb.start();
            InputStream in = p.getInputStream();
            output.append(new String(in.readAllBytes()));
            in.close();
            return p.waitFor();
        }
        catch (Exception e)
        {
            output.append(e.getMessage());
            return -1;
        }
    }
}

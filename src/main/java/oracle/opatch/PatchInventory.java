/*
 * What a patch's inventory file says about it: its id, creation date, bugs, platforms,
 * executables and flags. The fields are read and filled by the parser in this package.
 */
package oracle.opatch;

import java.util.LinkedList;

/**
 * The contents of a patch's inventory file.
 */
public class PatchInventory
{
    String patchID;
    String creationYear;
    String creationMonth;
    String creationDay;
    String creationTime;
    String creationZone;
    String formatCreationDate;
    String rawCreationDate;
    /** Bug objects. */
    LinkedList bugsToFix = new LinkedList();
    /** Platform objects. */
    LinkedList supportedPlatforms = new LinkedList();
    /** Names of executables, as Strings. */
    LinkedList executablesList = new LinkedList();
    boolean instanceShutdown;
    boolean rollingPatch;
    boolean rollbackable;

    public PatchInventory()
    {
    }

    /**
     * Sets the parts of the creation date, each as written in the inventory file.
     */
    public void setCreationTime(String year, String month, String day, String time, String zone)
    {
        creationYear = year;
        creationMonth = month;
        creationDay = day;
        creationTime = time;
        creationZone = zone;
    }

    /**
     * Sets the creation date in the form used for file names, such as "Jan_19_2005_17_01_04".
     */
    public void setFormatCreationDate(String date)
    {
        formatCreationDate = date;
    }

    /**
     * Returns the creation date in the form used for file names.
     */
    public String getFormatCreationDate()
    {
        return formatCreationDate;
    }

    /**
     * Sets the creation date as written in the inventory file.
     */
    public void setRawCreationDate(String date)
    {
        rawCreationDate = date;
    }

    /**
     * Returns the creation date as written in the inventory file.
     */
    public String getRawCreationDate()
    {
        return rawCreationDate;
    }
}

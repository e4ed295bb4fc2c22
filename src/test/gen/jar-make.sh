#!/bin/sh
# Makes the jar and make fixture of JarActionTest and MakeActionTest in the staged opatch-junit
# folder given as $1: nested ear/war/jar archives built with the jar tool from one-line text
# members, the class copies the patch and the patch storage hold, and empty folders.
set -e
J=$(cd "$1" && pwd)
H=$J/dummy_orahome
S=$H/.patch_storage/100100_Jul_27_2004_05_43_46
P=$J/dummy_patches/100100
CLASS=oracle/bali/share/thread/Timer.class
T=$(mktemp -d)
trap 'rm -rf "$T"' EXIT

# share.jar holds the class; ear A holds a/b/oracle2.war holding c/d/share.jar; ear B holds
# a/b/oracle2.war holding share.jar at its root.
mkdir -p "$T/j/oracle/bali/share/thread" "$T/wa/c/d" "$T/wb" "$T/ea/a/b" "$T/eb/a/b"
echo "Original class file" > "$T/j/$CLASS"
(cd "$T/j" && jar -cfM ../share.jar "$CLASS")
cp "$T/share.jar" "$T/wa/c/d/share.jar"
cp "$T/share.jar" "$T/wb/share.jar"
(cd "$T/wa" && jar -cfM ../ea/a/b/oracle2.war c/d/share.jar)
(cd "$T/wb" && jar -cfM ../eb/a/b/oracle2.war share.jar)
(cd "$T/ea" && jar -cfM ../earA a/b/oracle2.war)
(cd "$T/eb" && jar -cfM ../earB a/b/oracle2.war)

put()
{
    mkdir -p "$(dirname "$2")"
    cp "$T/$1" "$2"
}
for d in rdbms/jlib rbkble/jlib bfrd/jar rbd/jar $S/backup/samp1/jlib; do
    case $d in /*) ;; *) d=$H/$d ;; esac
    put earA "$d/oracle1.ear"
done
for d in rdbms/jlib rdbms/nr bin samp rbkble/jlib rbkble/jar/nr rbkble/jar/sne rbkble/jar/snr \
         bfrn/jar rbd/jar applcd/jar applcsne/jar applcsnr/jar applcdnw/jar $S/backup/samp1/jlib; do
    case $d in /*) ;; *) d=$H/$d ;; esac
    put share.jar "$d/share.jar"
done
put earB "$H/applcd/jar/oracle1.ear"
put earA "$J/backup/rbd/jar/oracle1.ear_bk"
put share.jar "$J/backup/rbd/jar/share.jar_bk"
put earB "$J/backup/applcd/jar/oracle1.ear_bk"
put share.jar "$J/backup/applcd/jar/share.jar_bk"
mkdir -p "$H/samp1/jlib" "$H/rbkble/jar/ne" "$H/applcdne/jar" "$H/applcsne/make" "$H/applcsnr/make1" \
         "$S/backup/samp"

# Class copies: patch storage (rollback sources) and patch (apply sources).
for f in $S/files/rbkble/jlib/oracle1.ear/a/b/oracle2.war/c/d/share.jar \
         $S/files/rbkble/jlib/share.jar $S/files/rbkble/jar/ne/share.jar \
         $S/files/rbkble/jar/nr/share.jar $S/files/rbkble/jar/snr/share.jar \
         $S/files/rbd/jar/oracle1.ear/a/b/oracle2.war/c/d/share.jar $S/files/rbd/jar/share.jar \
         $P/files/applcd/jar/oracle1.ear/a/b/oracle2.war/share.jar $P/files/applcd/jar/share.jar \
         $P/files/applcsnr/jar/share.jar $P/files/applcdne/jar/share.jar \
         $P/files/applcdnw/jar/share.jar; do
    mkdir -p "$(dirname "$f/$CLASS")"
    echo "Dummy file for the jar action tests" > "$f/$CLASS"
done

# Make fixture: copies of the ioracle makefile, a file where a folder is expected.
mkdir -p "$H/applcd/make" "$H/applcsnr/make"
cp "$H/rdbms/lib/ins_rdbms.mk" "$H/applcd/make/ins_rdbms.mk"
cp "$H/rdbms/lib/ins_rdbms.mk" "$H/applcsnr/make/ins_rdbms.mk"
echo "A file, not a folder" > "$H/applcsne/make1"

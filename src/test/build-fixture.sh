#!/bin/sh
# Builds the suites' fixture from the text tree under src/test (run by the build, from the project root):
#   $1 build folder, $2 work folder, $3 installer location, $4 test-source root.
# - src/test/testsrc/** is copied into the test-source root;
# - src/test/opatch-junit/** is staged, each src/test/gen/*.sh makes the archives it needs from text
#   members, and the staged tree becomes <test-source root>/oracle/opatch/opatch-junit.jar;
# - the file action library classes become <installer location>/jlib/Libraries/fileActionLib.jar.
set -e
target=$1 work=$2 oui=$3 testsrc=$4
mkdir -p "$work" "$testsrc/oracle/opatch" "$testsrc/oracle/sysman/oii/oiic" "$oui/jlib/Libraries"
[ -d src/test/testsrc ] && cp -R src/test/testsrc/. "$testsrc/"

stage=$target/fixture
rm -rf "$stage"
mkdir -p "$stage"
cp -R src/test/opatch-junit "$stage/"
mkdir -p "$stage/opatch-junit/dummy_orahome" "$stage/opatch-junit/prereq_orahome" "$stage/opatch-junit/patches"
for gen in src/test/gen/*.sh
do
    [ -f "$gen" ] && sh "$gen" "$stage/opatch-junit"
done
rm -f "$testsrc/oracle/opatch/opatch-junit.jar"
jar cf "$testsrc/oracle/opatch/opatch-junit.jar" -C "$stage" opatch-junit

classes=$target/classes
if [ -d "$classes/oracle/sysman/oil/oila/file" ]
then
    rm -f "$oui/jlib/Libraries/fileActionLib.jar"
    jar cf "$oui/jlib/Libraries/fileActionLib.jar" -C "$classes" oracle/sysman/oil/oila/file
fi

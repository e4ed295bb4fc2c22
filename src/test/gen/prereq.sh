#!/bin/sh
# Generator for the prerequisite and utility fixture. $1 is the staged opatch-junit folder. It
# makes the installer libraries of prereq_orahome as small jars and installs patch 3000000 in that
# home's one-off inventory as a copy of patches/3000000.
set -e
J="$1"
H="$J/prereq_orahome"
T=$(mktemp -d)
trap 'rm -rf "$T"' EXIT
printf 'installer library stand-in\n' > "$T/README"
mkdir -p "$H/oui/jlib" "$H/inventory/oneoffs"
for lib in OraInstaller.jar share.jar
do
    (cd "$T" && jar cf "$H/oui/jlib/$lib" README)
done
cp -R "$J/patches/3000000" "$H/inventory/oneoffs/3000000"

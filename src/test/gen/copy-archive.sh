#!/bin/sh
# Generator for the copy and archive action cases of the opatch fixture. $1 is the staged
# opatch-junit folder. It makes what plain text files cannot hold: ar archives built from text
# members (with U, so the members keep their times), empty directories, empty new-file markers,
# older times on the home files a patch replaces, and the _bk copies the suites' tearDowns restore.
set -e
J="$1"
H="$J/dummy_orahome"
S="$H/.patch_storage/100100_Jul_27_2004_05_43_46"
M="_opatch_100100_Jul_27_2004_05_43_46"
OLD=200407270543.46
T=$(mktemp -d)
trap 'rm -rf "$T"' EXIT

printf 'hosp.o as shipped in the home\n' > "$T/hosp.o"
printf 'other.o as shipped in the home\n' > "$T/other.o"
touch -t $OLD "$T/hosp.o" "$T/other.o"

# mkar <archive> <member>...: a fresh archive at <archive> holding the named text members.
mkar()
{
    a="$1"
    shift
    mkdir -p "$(dirname "$a")"
    rm -f "$a"
    (cd "$T" && ar rcU "$a" "$@")
}

for d in rdbms/lib bin samp bfrd/lib rbd/lib rbn/lib applcd/lib applcdnw/lib applcsne/lib applcsnr/lib
do
    mkar "$H/$d/libagen10.a" hosp.o other.o
done
mkar "$H/bfrn/lib/libagen10.a" other.o
mkar "$S/backup/samp1/lib/libagen10.a" hosp.o other.o

mkdir -p "$H/bin/libserver10.a" "$H/samp1/lib" "$H/applcd/new" "$H/applcdnw/dirnr" \
    "$H/applcdnw/dirnw" "$S/files/rbkble/dir.c"

for f in rbsn/lib/libagen10.a/hosp.o rbn/lib/libagen10.a/hosp.o rbsn/lib/foo.c rbn/lib/foo.c \
    rbkble/new/foo.c rdbms/lib/foo.c
do
    mkdir -p "$(dirname "$S/files/$f")"
    : > "$S/files/$f$M"
done

touch -t $OLD "$H/rbd/lib/foo.c" "$H/applcd/lib/foo.c"

for f in rbd/lib/libagen10.a rbn/lib/libagen10.a applcd/lib/libagen10.a rbd/lib/foo.c \
    rbd/nf/foo.c rbn/lib/foo.c applcd/lib/foo.c
do
    mkdir -p "$(dirname "$J/backup/$f")"
    cp -p "$H/$f" "$J/backup/${f}_bk"
done

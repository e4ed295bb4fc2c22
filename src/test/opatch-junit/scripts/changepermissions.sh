#!/bin/sh
# Run by OpatchJunitUtil.createOH() in opatch-junit/scripts after the fixture jar is extracted
# (extraction drops file modes): sets the modes the suites need. restorepermissions.sh undoes them.
# core: a patch whose actions file, and one whose inventory file, cannot be read
chmod 000 ../patches/100200_npa/etc/config/actions ../patches/100200_npi/etc/config/inventory
# CopyActionTest and ArchiveActionTest
H=../dummy_orahome
S=$H/.patch_storage/100100_Jul_27_2004_05_43_46
P=../dummy_patches/100100/files
chmod 000 $H/bin/libagen10.a $S/files/rbkble/nr/foo.c $P/applcsnr/lib/libagen10.a/hosp.o $P/applcsnr/lib/foo.c
chmod 444 $H/applcdnw/lib/libagen10.a $H/applcdnw/lib/foo.c
chmod 333 $H/applcdnw/dirnr
chmod 555 $H/samp $H/applcdnw/dirnw

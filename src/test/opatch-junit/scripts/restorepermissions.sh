#!/bin/sh
# Run by OpatchJunitUtil.cleantwork() in opatch-junit/scripts before the tree is deleted: gives back
# the owner's rights that changepermissions.sh took away.
# core
chmod 644 ../patches/100200_npa/etc/config/actions ../patches/100200_npi/etc/config/inventory
# CopyActionTest and ArchiveActionTest
H=../dummy_orahome
S=$H/.patch_storage/100100_Jul_27_2004_05_43_46
P=../dummy_patches/100100/files
chmod 644 $H/bin/libagen10.a $S/files/rbkble/nr/foo.c $P/applcsnr/lib/libagen10.a/hosp.o $P/applcsnr/lib/foo.c \
    $H/applcdnw/lib/libagen10.a $H/applcdnw/lib/foo.c
chmod 755 $H/samp $H/applcdnw/dirnr $H/applcdnw/dirnw

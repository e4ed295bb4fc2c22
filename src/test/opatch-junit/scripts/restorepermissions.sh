#!/bin/sh
# Run by OpatchJunitUtil.cleantwork() in opatch-junit/scripts before the tree is deleted: gives back
# the owner's rights that changepermissions.sh took away.
# core
chmod 644 ../patches/100200_npa/etc/config/actions ../patches/100200_npi/etc/config/inventory

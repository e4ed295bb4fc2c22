#!/bin/sh
# Run by OpatchJunitUtil.createOH() in opatch-junit/scripts after the fixture jar is extracted
# (extraction drops file modes): sets the modes the suites need. restorepermissions.sh undoes them.
# core: a patch whose actions file, and one whose inventory file, cannot be read
chmod 000 ../patches/100200_npa/etc/config/actions ../patches/100200_npi/etc/config/inventory

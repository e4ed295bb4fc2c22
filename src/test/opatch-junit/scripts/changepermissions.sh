#!/bin/sh
# Run by OpatchJunitUtil.createOH() in opatch-junit/scripts after the fixture jar is extracted
# (extraction drops file modes): sets the modes the suites need. restorepermissions.sh undoes them.

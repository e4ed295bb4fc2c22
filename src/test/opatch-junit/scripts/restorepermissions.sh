#!/bin/sh
# Run by OpatchJunitUtil.cleantwork() in opatch-junit/scripts before the tree is deleted: gives back
# the owner's rights that changepermissions.sh took away.

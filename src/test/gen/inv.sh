#!/bin/sh
# Gives the dummy home of the staged opatch fixture ($1) its inventory: the baseline comps.xml.
mkdir -p "$1/dummy_orahome/inventory/ContentsXML"
cp "$1/backup/comps.xml" "$1/dummy_orahome/inventory/ContentsXML/comps.xml"

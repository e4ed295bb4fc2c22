/* foo.c of patch 100100 */

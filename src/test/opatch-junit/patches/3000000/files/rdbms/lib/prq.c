prerequisite test source of patch 3000000

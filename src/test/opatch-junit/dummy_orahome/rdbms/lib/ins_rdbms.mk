# Relinks the dummy executable: the previous bin/oracle is kept as bin/oracleO.
.PHONY: ioracle
ioracle:
	touch $(ORACLE_HOME)/bin/oracle
	mv -f $(ORACLE_HOME)/bin/oracle $(ORACLE_HOME)/bin/oracleO
	echo relinked > $(ORACLE_HOME)/bin/oracle

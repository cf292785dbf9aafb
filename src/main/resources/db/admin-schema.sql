-- Part admin. The operation log's detail is a CLOB in the application's database: the raw SQL of the
-- log export and paging (IAugSupOperationLogServiceImpl.findLogBySql and its paged query) reads the
-- OPERATION_DETAIL column as a java.sql.Clob. Hibernate makes the column from the entity's String
-- property as a VARCHAR, so it is turned into a CLOB here.
ALTER TABLE AG_SUP_OPERATION_LOG ALTER COLUMN OPERATION_DETAIL CLOB;

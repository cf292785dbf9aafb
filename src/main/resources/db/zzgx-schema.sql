-- Part zzgx: the service activity log that only raw SQL reads (ServiceActMonitorServiceImpl, ServiceSortDao,
-- ServiceStatsServiceImpl, ServiceStatsChartServiceImpl).
CREATE TABLE IF NOT EXISTS SERVICE_ACT_MONITOR (
  ID VARCHAR2(50) PRIMARY KEY,
  SERVICE_NAME VARCHAR2(200),
  USER_NAME VARCHAR2(100),
  USER_IP VARCHAR2(50),
  BEGIN_TIME TIMESTAMP,
  END_TIME TIMESTAMP,
  ERROR_CODE VARCHAR2(50),
  ERROR_DETAIL VARCHAR2(2000),
  CONSUME_FLAG VARCHAR2(20),
  REQUEST_TRAFFIC VARCHAR2(50),
  RESPONSE_TRAFFIC VARCHAR2(50)
);

-- The OPUS organisation table that ServiceApplyServiceImpl.getOrgById and AgOpusQueryOrgServiceImpl.getOrgById
-- (the organisation nodes of the service trees) read: here a view of the application's own organisations.
CREATE VIEW IF NOT EXISTS AG_OPUS_ORG AS
SELECT ORG_ID ID, ORG_NAME, ORG_NAME SHORT_NAME_FIRST, ORG_NAME SHORT_NAME_SECOND, ORG_CODE, PARENT_ORG_ID,
  PARENT_ORG_ID BWB_PARENT_ORG_ID, IS_LEAF, 0 DEL_FLAG FROM OM_ORG;

-- The OPUS users and their organisations that ServiceSortDao.getOUsers reads (who of which organisation called
-- a service, for the service statistics): views of the application's own users.
CREATE VIEW IF NOT EXISTS AG_OPUS_USER AS
SELECT USER_ID, LOGIN_NAME, USER_NAME FROM OM_USER;
CREATE VIEW IF NOT EXISTS AG_OPUS_USER_ORG AS
SELECT USER_ID, ORG_ID, IS_MAIN FROM OM_USER_ORG;

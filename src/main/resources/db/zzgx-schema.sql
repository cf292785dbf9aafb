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
-- (the organisation nodes of the service trees) read: here a view of the application's own organisations. An
-- organisation's area and sort (AgOpusQueryOrgServiceImpl.findOrgList) are its top organisation (first of ORG_SEQ).
CREATE VIEW IF NOT EXISTS AG_OPUS_ORG AS
SELECT o.*, AREA_ID BWB_ORG_SORT_ID FROM (
SELECT ORG_ID ID, ORG_NAME, ORG_NAME SHORT_NAME_FIRST, ORG_NAME SHORT_NAME_SECOND, ORG_CODE, PARENT_ORG_ID,
  PARENT_ORG_ID BWB_PARENT_ORG_ID, IS_LEAF, 0 DEL_FLAG, SORT_NO GROUP_ID,
  COALESCE(CAST(SUBSTR(ORG_SEQ, 2, INSTR(ORG_SEQ, '.', 2) - 2) AS BIGINT), ORG_ID) AREA_ID FROM OM_ORG) o;

-- The OPUS users and their organisations that ServiceSortDao.getOUsers reads (who of which organisation called
-- a service, for the service statistics): views of the application's own users.
CREATE VIEW IF NOT EXISTS AG_OPUS_USER AS
SELECT USER_ID, LOGIN_NAME, USER_NAME, SEX, CAST(NULL AS VARCHAR2(200)) PHOTO_URL FROM OM_USER;
CREATE VIEW IF NOT EXISTS AG_OPUS_USER_ORG AS
SELECT USER_ID, ORG_ID, IS_MAIN FROM OM_USER_ORG;

-- The OPUS areas, organisation sorts, departments and positions that AgOpusQueryOrgServiceImpl reads (the areas and
-- sorts of the organisation trees, the departments and positions of an organisation, a position's name): views of
-- the application's own organisations and positions. An area, and its one sort, is a top organisation; an
-- organisation's departments are itself and its child organisations (as AgOmOrgServiceImpl.findInnerOrg takes
-- them); a position belongs to the organisation that holds it.
CREATE VIEW IF NOT EXISTS AG_OPUS_AREA AS
SELECT ORG_ID ID, ORG_NAME NAME FROM OM_ORG WHERE PARENT_ORG_ID IS NULL;
CREATE VIEW IF NOT EXISTS AG_OPUS_ORG_SORT AS
SELECT ORG_ID ID, ORG_NAME NAME FROM OM_ORG WHERE PARENT_ORG_ID IS NULL;
CREATE VIEW IF NOT EXISTS AG_OPUS_BWB_ORG_SORT AS
SELECT ORG_ID ID, ORG_NAME SHORT_NAME, SORT_NO NO FROM OM_ORG WHERE PARENT_ORG_ID IS NULL;
CREATE VIEW IF NOT EXISTS AG_OPUS_DEPARTMENT AS
SELECT ORG_ID ID, ORG_ID, ORG_NAME FULL_NAME, ORG_NAME SHORT_NAME, SORT_NO DEPT_NO, 0 DEL_FLAG FROM OM_ORG
UNION ALL SELECT ORG_ID, PARENT_ORG_ID, ORG_NAME, ORG_NAME, SORT_NO, 0 FROM OM_ORG WHERE PARENT_ORG_ID IS NOT NULL;
CREATE VIEW IF NOT EXISTS AG_OPUS_POSITION AS
SELECT POS_ID ID, PARTY_ID ORG_ID, PARTY_ID DEPT_ID, POS_NAME, POS_TYPE, CAST(NULL AS INT) IS_AGENT, 0 DEL_FLAG,
  SORT_NO NO FROM OM_POSITION;

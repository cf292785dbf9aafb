-- Part webservice: the ArcSDE spatial SQL functions that the locate SQL calls (SDE.st_x, SDE.st_y, SDE.st_srid,
-- SDE.st_point), over shapes kept as geometry text (WKT). st_x and st_y give the first coordinate of the shape
-- (a point's own x and y); st_srid gives 0, as the text carries no reference; st_point builds the point text.
CREATE SCHEMA IF NOT EXISTS SDE;
CREATE ALIAS IF NOT EXISTS SDE.ST_X AS 'Double stX(String shape) { if (shape == null) return null; java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?[0-9]+(\\.[0-9]+)?([eE]-?[0-9]+)?").matcher(shape); return m.find() ? Double.valueOf(m.group()) : null; }';
CREATE ALIAS IF NOT EXISTS SDE.ST_Y AS 'Double stY(String shape) { if (shape == null) return null; java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?[0-9]+(\\.[0-9]+)?([eE]-?[0-9]+)?").matcher(shape); return m.find() && m.find() ? Double.valueOf(m.group()) : null; }';
CREATE ALIAS IF NOT EXISTS SDE.ST_SRID AS 'Long stSrid(String shape) { return shape == null ? null : Long.valueOf(0); }';
CREATE ALIAS IF NOT EXISTS SDE.ST_POINT AS 'String stPoint(Double x, Double y, Long srid) { return x == null || y == null ? null : "POINT (" + x + " " + y + ")"; }';
-- The columns that locating (matching) keeps on a layer's feature table, added to the sample layer SDE.ROADLINE
-- (model-schema.sql) so that its rows can be listed, located and removed through matchDataWebService.
ALTER TABLE IF EXISTS SDE.ROADLINE ADD COLUMN IF NOT EXISTS AG_SCORE NUMBER(10,2);
ALTER TABLE IF EXISTS SDE.ROADLINE ADD COLUMN IF NOT EXISTS AUGUR_REMARK VARCHAR2(400);
-- A business (MIS) table of road names and a point layer table that matching (relation layer 9602,
-- webservice-seed.sql) fills from the locate index of SDE.ROADLINE: BIZ_ID is the logical key that joins a business
-- row to its point row; AG_SCORE, AG_BS_MATCH and IMP_TYPE are the columns matching writes (RelationConstants).
CREATE TABLE IF NOT EXISTS AG_LOCATE_DEMO_BIZ (BIZ_ID NUMBER(10) PRIMARY KEY, ROAD_NAME VARCHAR2(200));
CREATE TABLE IF NOT EXISTS SDE.LOCATE_DEMO_POINT (OBJECTID NUMBER(10) PRIMARY KEY, BIZ_ID NUMBER(10), ROAD_NAME VARCHAR2(200),
  SHAPE VARCHAR2(4000), AG_SCORE NUMBER(10,2), AG_BS_MATCH VARCHAR2(400), IMP_TYPE VARCHAR2(10), AUGUR_REMARK VARCHAR2(400));
-- The OPUS user positions that AgServPowerService.queryRight reads (the positions of a login name, and the login
-- name of a position): a view of the application's own user positions, beside AG_OPUS_USER (zzgx-schema.sql).
CREATE VIEW IF NOT EXISTS AG_OPUS_USER_POSITION AS
SELECT UP_ID ID, USER_ID, POS_ID, IS_MAIN, 0 DEL_FLAG FROM OM_USER_POSITION;

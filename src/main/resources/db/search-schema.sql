-- Part search: a small address table that the demo search topic (seed 9501) indexes, in the schema agcom_flex where
-- the search topics read their tables.
CREATE SCHEMA IF NOT EXISTS AGCOM_FLEX;
CREATE TABLE IF NOT EXISTS AGCOM_FLEX.AG_SEARCH_DEMO_ADDRESS (
  OBJECTID NUMBER(10) PRIMARY KEY,
  MC VARCHAR2(200),
  XXDZ VARCHAR2(400),
  X VARCHAR2(30),
  Y VARCHAR2(30)
);

-- Part layers: the sample data set of part agcom (9001) gets an owner organisation, as every data set has one;
-- the layer trees of projects (ProjectLayer/ag-sup-project-layer!projectLayerTree) list data sets under their owner.
UPDATE AG_SUP_DATASET SET OWNER = 1 WHERE ID = 9001 AND OWNER IS NULL;
-- Its two layers belong to the same organisation, so the administrator manages them (the lists of layers to
-- give to projects, organisations and users).
UPDATE AG_SUP_LAYER SET OWNER = 1 WHERE ID IN (9001, 9002) AND OWNER IS NULL;

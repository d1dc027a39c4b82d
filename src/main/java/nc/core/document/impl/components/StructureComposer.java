/*
 * Fills in the version fields of a StructureDetails before it is saved, and changes the passed
 * object in place. A request without a structure id, or one with newVersion set, goes through
 * newVersion. That method nulls the version id and the id of every level and field down the tree.
 * Any other request is pointed at the latest stored version by copying in that version's id and
 * number.
 */
package nc.core.document.impl.components;

import java.util.List;

import nc.core.document.impl.dao.StructureDao;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.entity.structure.StructureVersion;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.impl.utils.StructureUtils;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Prepares structure details for a save: decides which version the save writes.
 */
@Component
public class StructureComposer {

    @Autowired
    private StructureDao structureDao;

    /**
     * A new structure gets version 1. A stored structure with {@code newVersion} set gets the next version, with
     * levels and fields of its own; otherwise its latest version is updated.
     */
    public void prepareStructureDetails(StructureDetails structureDetails) {
        if (structureDetails.getStructureId() == null) {
            newVersion(structureDetails, 1);
            return;
        }
        Structure structure = structureDao.findById(structureDetails.getStructureId()).orElse(null);
        // The lookup result is used below without a null check of its own, so this call must stop
        // the method when no structure has the given id.
        DocumentExceptionUtils.throwStructureNotFoundIfNull(structure, structureDetails.getStructureId());
        StructureVersion latestVersion = StructureUtils.findLatestStructureVersion(structure);

        if (structureDetails.isNewVersion()) {
            // Worked example: if the latest stored version is 3, the details get version 4 and a
            // null version id.
            newVersion(structureDetails, latestVersion.getVersion() + 1);
        } else {
            structureDetails.setVersionId(latestVersion.getId());
            structureDetails.setVersion(latestVersion.getVersion());
        }
    }

    private void newVersion(StructureDetails structureDetails, int version) {
        structureDetails.setVersionId(null);
        structureDetails.setVersion(version);
        for (LevelDetails level : structureDetails.getLevelList()) {
            level.setLevelId(null);
            clearFieldIds(level.getFieldList());
        }
    }

    /**
     * The recursion walks nested child fields to any depth; a null list ends that branch.
     */
    private void clearFieldIds(List<StructureFieldDetails> fieldList) {
        if (fieldList != null) {
            for (StructureFieldDetails field : fieldList) {
                field.setFieldId(null);
                clearFieldIds(field.getFieldList());
            }
        }
    }
}

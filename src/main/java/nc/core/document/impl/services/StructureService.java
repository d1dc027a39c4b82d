package nc.core.document.impl.services;

import java.util.List;

import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFilter;
import nc.core.document.util.domain.structure.StructureList;

/**
 * Structures are versioned: a structure id alone names the structure, and the pair with a version
 * id names one version of it.
 */
public interface StructureService {

    /**
     * Returns list of "Structure" entities.
     * @return StructureList - list result.
     */
    StructureList list();

    /**
     * Returns list of "Structure" entities filtered according to filterDetails params;
     * @return StructureList - list result.
     */
    StructureList list(StructureFilter filterDetails);

    /**
     * List structure versions by structure id.
     * @param structureId
     * @return StructureList - list result.
     */
    StructureList listVersions(Integer structureId);

    /**
     * The method used for detail info of Structure of the given version.
     *
     * @param structureId
     * @param structureVersionId
     * @return StructureDetails
     */
    StructureDetails get(Integer structureId, Integer structureVersionId);

    /**
     *  Saves or update {@link StructureDetails}. During no errors occurred {@link StructureDetails} will be returned as result.
     * @param structureDetails - details for updating/saving.
     * @return StructureDetails - saved result.
     */
    StructureDetails save(StructureDetails structureDetails);

    /**
     * Deletes a structure.
     * @param structureId - structure id to delete
     */
    void delete(Integer structureId);

    /**
     * List structure fields by structure id
     * @param structureId - id to find structure fields
     * @return structureFieldDetails - list StructureFieldDetails.
     */
    List<StructureFieldDetails> listStructureFields(Integer structureId);

    /**
     * Looks a structure up by name alone, with no version argument.
     */
    StructureDetails getByName(String structureName);
}

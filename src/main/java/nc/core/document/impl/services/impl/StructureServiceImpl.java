/*
 * Provides the service for document structures and their versions. It can list the latest version
 * of each structure, page versions by structure name, list all versions of one structure, fetch
 * one version, save a structure, delete a structure when no document type uses it, and list
 * fields. Lookups by id or name pass their result to
 * DocumentExceptionUtils.throwStructureNotFoundIfNull along with the key. Entities and versions
 * are converted with StructureUtils. The save method validates the input, prepares it with
 * StructureComposer, and saves and flushes the structure. It then re-reads the structure through
 * AbstractDao and returns its latest version.
 */
package nc.core.document.impl.services.impl;

import java.util.List;

import nc.core.base.dao.AbstractDao;
import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.document.impl.components.StructureComposer;
import nc.core.document.impl.components.validators.StructureValidator;
import nc.core.document.impl.dao.DocumentTypeDao;
import nc.core.document.impl.dao.StructureDao;
import nc.core.document.impl.dao.StructureVersionDao;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.entity.structure.StructureVersion;
import nc.core.document.impl.services.StructureService;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.impl.utils.StructureUtils;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFilter;
import nc.core.document.util.domain.structure.StructureList;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@TransactionalForThrowable
public class StructureServiceImpl implements StructureService {

    @Autowired
    private AbstractDao abstractDao;
    @Autowired
    private StructureDao structureDao;
    @Autowired
    private StructureVersionDao structureVersionDao;
    @Autowired
    private StructureComposer structureComposer;
    @Autowired
    private StructureValidator structureValidator;
    @Autowired
    private DocumentTypeDao documentTypeDao;

    @Override
    @Transactional(readOnly = true)
    public StructureList list() {
        // This list is not paged. It holds whatever listLastStructureVersions returns.
        List<StructureVersion> structureVersionList = structureVersionDao.listLastStructureVersions();
        return StructureUtils.newStructureList(structureVersionList);
    }

    @Override
    @Transactional(readOnly = true)
    public StructureList list(StructureFilter filter) {
        // When no order is given, the list is sorted by "id". The filter, including its page
        // settings, is then turned into a PageRequest for the version query.
        if (StringUtils.isEmpty(filter.getOrderBy())) {
            filter.setOrderBy("id");
        }
        PageRequest pageRequest = PageRequestUtils.newPageRequest(filter);
        // The name from the filter is passed to the DAO as it is. Unlike the document type list, a
        // blank name is not cleared to null here.
        Page<StructureVersion> structureVersionList = structureVersionDao.pageByStructureName(filter.getName(), pageRequest);
        return StructureUtils.newStructureList(structureVersionList);
    }

    @Override
    @Transactional(readOnly = true)
    public StructureList listVersions(Integer structureId) {
        Structure structure = structureDao.findById(structureId).orElse(null);
        DocumentExceptionUtils.throwStructureNotFoundIfNull(structure, structureId);
        // The versions come from the structure entity's own collection. They are read inside this
        // read-only transaction.
        return StructureUtils.newStructureList(structure.getStructureVersionList());
    }

    @Override
    @Transactional(readOnly = true)
    public StructureDetails get(Integer structureId, Integer versionId) {
        Structure structure = structureDao.findById(structureId).orElse(null);
        DocumentExceptionUtils.throwStructureNotFoundIfNull(structure, structureId);

        // The version is looked up within the given structure, so a versionId that belongs to
        // another structure is not returned. The result is not checked for null before it is
        // converted.
        StructureVersion structureVersion = structureVersionDao.findByStructureAndId(structure, versionId);
        return StructureUtils.newStructureDetails(structureVersion);
    }

    @Override
    public StructureDetails save(StructureDetails structureDetails) {
        // The composer runs after validation and before mapping. newStructure therefore builds the
        // entity from the details as the composer leaves them.
        structureValidator.validate(structureDetails);
        structureComposer.prepareStructureDetails(structureDetails);

        Structure structure = StructureUtils.newStructure(structureDetails);
        // saveAndFlush writes the structure to the database right away. The refresh through
        // abstractDao then re-reads it, so the latest version is chosen from the reloaded entity.
        structure = structureDao.saveAndFlush(structure);
        abstractDao.refresh(structure);

        StructureVersion latestStructureVersion =  StructureUtils.findLatestStructureVersion(structure);
        return StructureUtils.newStructureDetails(latestStructureVersion);
    }

    @Override
    public void delete(Integer structureId) {
        Structure structure = structureDao.findById(structureId).orElse(null);
        DocumentExceptionUtils.throwStructureNotFoundIfNull(structure, structureId);
        // Deletion is refused when any document type refers to this structure. The error carries
        // STRUCT_HaveAssignedDocType and the structure id.
        List<DocumentType> documentTypeList = documentTypeDao.findByStructure(structure);
        if (!documentTypeList.isEmpty()) {
            throw new GeneralException(DocumentMessagesCodes.STRUCT_HaveAssignedDocType,
                    "Structure with structureId=" + structureId + " not empty!");
        }
        structureDao.delete(structure);
    }

    @Override
    @Transactional(readOnly = true)
    public List<StructureFieldDetails> listStructureFields(Integer structureId) {
        Structure structure = structureDao.findById(structureId).orElse(null);
        DocumentExceptionUtils.throwStructureNotFoundIfNull(structure, structureId);
        // The fields come from the level that getFirstStructureLevel returns, whatever the
        // variable name suggests. The value false is passed on to listFields.
        Level lastLevel = StructureUtils.getFirstStructureLevel(structure);
        return StructureUtils.listFields(lastLevel.getStructureFieldList(), false);
    }

    @Override
    @Transactional(readOnly = true)
    public StructureDetails getByName(String structureName) {
        // This is the name-based counterpart of get. It always returns the latest version, and no
        // version can be chosen.
        Structure structure = structureDao.findByName(structureName);
        DocumentExceptionUtils.throwStructureNotFoundIfNull(structure, structureName);

        return StructureUtils.newStructureDetails(StructureUtils.findLatestStructureVersion(structure));
    }

}

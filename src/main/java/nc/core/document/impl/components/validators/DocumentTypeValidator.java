/*
 * Checks a document type description before it is accepted. The name must be present and not used
 * by another stored type, the referenced structure must exist, and an existing type may be marked
 * singleton only while it has at most one document. validate runs these three checks in that
 * order, and each one fails by throwing GeneralException with its own message code, so the first
 * rule that fails stops the rest.
 */
package nc.core.document.impl.components.validators;

import nc.core.document.impl.dao.DocumentDao;
import nc.core.document.impl.dao.DocumentTypeDao;
import nc.core.document.impl.dao.StructureDao;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.util.exceptions.GeneralException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DocumentTypeValidator implements Validator<DocumentTypeDetails> {

    @Autowired
    private StructureDao structureDao;

    @Autowired
    private DocumentTypeDao documentTypeDao;

    @Autowired
    private DocumentDao documentDao;

    private DocumentTypeValidator() {
    }

    public DocumentTypeValidator(StructureDao structureDao, DocumentTypeDao documentTypeDao) {
        this.structureDao = structureDao;
        this.documentTypeDao = documentTypeDao;
    }

    @Override
    public void validate(DocumentTypeDetails documentType) {
        validateDocumentTypeName(documentType);
        validateDocumentTypeStructure(documentType);
        validateSingletonField(documentType);
    }

    /**
     * Null or empty names are rejected before the lookup, so findByName never sees them. A stored
     * match passes only when it has the same uuid as the input, so an existing type can keep its
     * own name. Stored Invoice with uuid A and input Invoice with uuid A passes, while input uuid
     * B or a null uuid throws NameAlreadyTaken.
     */
    private void validateDocumentTypeName(DocumentTypeDetails documentType) {
        if (documentType.getName() == null || documentType.getName().isEmpty()) {
            throw new GeneralException(DocumentMessagesCodes.DOCTYPE_NameRequired, "Document name is required");
        }

        DocumentType type = documentTypeDao.findByName(documentType.getName());

        // a new document type has no uuid yet, so compare from the stored entity
        if (type != null && !type.getUuid().equals(documentType.getUuid())) {
            throw new GeneralException(DocumentMessagesCodes.DOCTYPE_NameAlreadyTaken,
                    String.format("Document type name '%s' already taken", documentType.getName()));
        }
    }

    private void validateDocumentTypeStructure(DocumentTypeDetails documentType) {
        if (documentType.getStructureId() == null) {
            throw new GeneralException(DocumentMessagesCodes.DOCTYPE_StructureRequired, "Document type must have structure");
        }
        // A missing id and an id with no stored structure both give the same StructureRequired
        // code.
        Structure structure = structureDao.findById(documentType.getStructureId()).orElse(null);
        if (structure == null) {
            throw new GeneralException(DocumentMessagesCodes.DOCTYPE_StructureRequired, "Document type must have structure");
        }
    }

    private void validateSingletonField(DocumentTypeDetails documentType) {
        // Runs only for a type that already has a uuid; a new type skips both the existence lookup
        // and the document count.
        if (documentType.getUuid() != null) {
            DocumentType docType = documentTypeDao.findById(documentType.getUuid()).orElse(null);
            DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(docType, documentType.getUuid());
            if (documentType.getSingleton()) {
                Integer documentCount = documentDao.countByType(docType);
                // With 0 or 1 stored documents of this type the singleton flag is accepted; with 2
                // or more it is refused.
                if (documentCount > 1) {
                    throw new GeneralException(DocumentMessagesCodes.DOCTYPE_CanHaveOnlyOneDocument,
                            String.format("Document type '%s' can have only 1 document. Now have '%s'", documentType.getUuid(), documentCount));
                }
            }
        }
    }

}

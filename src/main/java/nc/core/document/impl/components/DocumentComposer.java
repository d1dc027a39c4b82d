package nc.core.document.impl.components;

import java.util.List;

import nc.core.document.impl.components.validators.DocumentValidator;
import nc.core.document.impl.dao.DocumentDao;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.impl.utils.DocumentVersionUtils;
import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.utils.DocumentFieldDetailsUtils;
import nc.core.util.configs.AuthenticationToken;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Prepares document details for a save: its owner and the version the save writes.
 */
@Component
public class DocumentComposer {

    @Autowired
    private DocumentValidator documentValidator;

    @Autowired
    private DocumentDao documentDao;

    @Autowired
    private AuthenticationToken authenticationToken;

    /**
     * Empty fields are dropped, so that the validator finds a required field missing. A new document is owned by
     * the caller unless an owner is given, and is version 1. A stored document of a versionable type with
     * {@code newVersion} set gets the next version, with fields of its own; otherwise its latest version is updated.
     */
    public void prepareDocumentDetails(DocumentDetails documentDetails, boolean validate) {
        DocumentFieldDetailsUtils.removeEmptyFields(documentDetails.getFieldList());
        if (validate) {
            documentValidator.validate(documentDetails);
        }

        if (documentDetails.getUuid() == null) {
            if (documentDetails.getOwnerUuid() == null) {
                documentDetails.setOwnerUuid(authenticationToken.getUserUuid());
            }
            newVersion(documentDetails, 1);
            return;
        }
        Document document = documentDao.findById(documentDetails.getUuid()).orElse(null);
        DocumentExceptionUtils.throwDocumentNotFoundExceptionIfNull(document, documentDetails.getUuid());
        if (documentDetails.getOwnerUuid() == null) {
            documentDetails.setOwnerUuid(document.getOwnerUuid());
        }
        DocumentVersion lastVersion = DocumentVersionUtils.getLastVersion(document);

        if (documentDetails.isNewVersion() && document.getType().getVersionable()) {
            newVersion(documentDetails, lastVersion.getVersion() + 1);
        } else {
            documentDetails.setVersionId(lastVersion.getId());
            documentDetails.setVersion(lastVersion.getVersion());
        }
    }

    private void newVersion(DocumentDetails documentDetails, int version) {
        documentDetails.setVersionId(null);
        documentDetails.setVersion(version);
        clearFieldIds(documentDetails.getFieldList());
    }

    private void clearFieldIds(List<DocumentFieldDetails> fieldList) {
        if (fieldList != null) {
            for (DocumentFieldDetails field : fieldList) {
                field.setDocumentFieldId(null);
                clearFieldIds(field.getFieldList());
            }
        }
    }
}

/*
 * Checks a document before it is accepted. Its type and level must exist, the level's structure
 * must be the one the type is bound to, its field tree must fit the level's structure fields, and
 * a singleton type may hold no other document. validate resolves the type and the structure first,
 * because the structure comparison and the singleton rule both need the stored DocumentType. Field
 * checking walks the tree recursively, pairing each document field with a structure field by id at
 * the same depth. One language set, computed from the top-level fields, is carried all the way
 * down.
 */
package nc.core.document.impl.components.validators;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.document.impl.dao.DocumentDao;
import nc.core.document.impl.dao.DocumentTypeDao;
import nc.core.document.impl.dao.LevelDao;
import nc.core.document.impl.dao.StructureDao;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.utils.DocumentFieldUtils;
import nc.core.document.impl.utils.DocumentUtils;
import nc.core.document.impl.utils.StructureUtils;
import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.document.util.enums.StructureFieldTypeEnum;
import nc.core.systemutil.enums.LocaleEnum;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DocumentValidator implements Validator<DocumentDetails> {

    @Autowired
    private StructureDao structureDao;

    @Autowired
    private LevelDao levelDao;

    @Autowired
    private DocumentTypeDao documentTypeDao;

    @Autowired
    private DocumentDao documentDao;

    public DocumentValidator() {
    }

    @Override
    public void validate(DocumentDetails documentDetails) {

        if (documentDetails == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentNameIsRequired, "failure");
        }

        DocumentType documentType = validateDocumentType(documentDetails);
        Structure structureFromDocument = validateDocumentStructure(documentDetails);
        // Assumes the type's structure is stored; if it is not, Optional.get throws
        // NoSuchElementException rather than a GeneralException.
        Structure structureFromDocumentType = structureDao.findById(documentType.getStructure().getId()).get();

        // Structures are compared by id, so a level belonging to structure 5 under a type bound to
        // structure 7 is reported as corrupted.
        if (!structureFromDocument.getId().equals(structureFromDocumentType.getId())) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentIsCorrupted, "Structures from document and from documentType are different!");
        }

        // The level was already found in validateDocumentStructure, so get() succeeds here. Its
        // field list is the top of the structure field tree used for matching.
        List<StructureField> structureFieldList = levelDao.findById(documentDetails.getLevel().getLevelId()).get().getStructureFieldList();
        validateFieldsByStructure(documentDetails.getFieldList(), structureFieldList);
        validateSingletonDocument(documentDetails, documentType);
    }

    private void validateSingletonDocument(DocumentDetails documentDetails, DocumentType documentType) {
        // Only the first document returned for the type is compared. With none stored the check
        // passes. Otherwise it passes only when that document has the uuid being validated, so
        // updating the sole document is allowed, while a second document or one with a null uuid
        // throws IsSingleton.
        if (documentType.getSingleton()) {
            List<Document> documentList = documentDao.findByType(documentType);
            if (documentList.size() > 0) {
                Document document = documentList.get(0);
                if (!document.getUuid().equals(documentDetails.getUuid())) {
                    throw new GeneralException(DocumentMessagesCodes.DOC_IsSingleton,
                            String.format("Document type '%s' is singleton type and can have only 1 document", documentType.getUuid()));
                }
            }
        }
    }

    private Structure validateDocumentStructure(DocumentDetails documentDetails) {
        if (documentDetails.getLevel() == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentIsCorrupted, "Document level can not be null!");
        }

        Integer levelId = documentDetails.getLevel().getLevelId();

        if (levelId == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentIsCorrupted, "Document level id can not be null!");
        }

        Level level = levelDao.findById(levelId).orElse(null);
        if (level == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentIsCorrupted, "There is no level with specified levelId!");
        }

        // todo maybe use direct dao call?
        return level.getStructureVersion().getStructure();
    }

    private DocumentType validateDocumentType(DocumentDetails documentDetails) {
        // The type is looked up by uuid, not by name. A missing type, a null uuid and an unknown
        // uuid each throw Corrupted with a different message.
        if (documentDetails.getType() == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentIsCorrupted, "Document type can not be null!");
        }

        UUID id = documentDetails.getType().getUuid();

        if (id == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentIsCorrupted, "Document type name can not be null!");
        }

        DocumentType documentType = documentTypeDao.findById(id).orElse(null);
        if (documentType == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentIsCorrupted, "There is not documentType with specified documentTypeId!");
        }

        return documentType;
    }

    private void validateFieldsByStructure(List<DocumentFieldDetails> fieldList, List<StructureField> structureFieldList) {
        // Languages are derived once from the top-level field list and passed into every recursive
        // call, so nested fields are checked against the same language set.
        LocaleEnum[] availableLanguages = DocumentUtils.getAvailableLanguages(fieldList);
        validate(fieldList, availableLanguages, structureFieldList);
    }

    private void validate(List<DocumentFieldDetails> fieldList, LocaleEnum[] availableLanguages, List<StructureField> structureFieldList) {
        // Holds the ids of the required structure fields at this depth. Each matched document
        // field removes its id, and any id left at the end is a required field that was never
        // supplied. Example: required ids 3 and 4 with only a field for 3 throws "Some (1)
        // required fields are empty". A null or empty field list leaves every required id in
        // place.
        List<Integer> mandatoryStructureFieldIdList = structureFieldList
                .stream()
                .filter(StructureField::getRequired)
                .map(StructureField::getId)
                .collect(Collectors.toList());

        if (fieldList != null && !fieldList.isEmpty()) {
            for (DocumentFieldDetails field : fieldList) {

                StructureFieldDetails structureFieldDetails = field.getStructureField();

                Integer structureFieldDetailsId = structureFieldDetails.getFieldId();

                StructureField structureField = StructureUtils.findStructureField(structureFieldDetailsId, structureFieldList);

                if (structureFieldDetailsId == null) {
                    throw new GeneralException(DocumentMessagesCodes.STRUCT_StructureFieldsAreCorrupted, "Structure field does not have id!");
                }
                // A field must name a structure field of the current depth; an id that exists only
                // deeper or in another level is not found here.
                if (structureField == null) {
                    throw new GeneralException(DocumentMessagesCodes.STRUCT_StructureFieldsAreCorrupted, "Structure field is empty!");
                }

                // fieldTypeValidation TODO проверка ограничена только обязательными полями, сделать логику получения полей, помеченных как обязательные
                if (structureField.getRequired()) {
                    DocumentFieldUtils.validateFieldValue(field.getValue(), availableLanguages, structureField);
                }

                // allowedFileExtensions validation
                if (structureFieldDetails.getFieldTypeEnum() == StructureFieldTypeEnum.FILE_CONTENT &&
                        field.getValue().getFileContent() != null &&
                        field.getValue().getFileContent().getFilename() != null &&
                        !structureField.getAllowedExtensionList().isEmpty()) {

                    // Matching is a plain, case-sensitive String.endsWith against each allowed
                    // entry: scan.pdf matches pdf or .pdf, and scan.PDF matches neither. The check
                    // is skipped when there is no file or filename, or when the allowed list is
                    // empty.
                    String fileName = field.getValue().getFileContent().getFilename();
                    String foundExtension = structureField.getAllowedExtensionList().stream()
                            .filter(fileName::endsWith)
                            .findFirst().orElse(null);

                    if (foundExtension == null) {
                        throw new GeneralException(DocumentMessagesCodes.STRUCT_InvalidFileExtension, "File type is not in allowed file types page");
                    }
                }

                // Children are checked against this structure field's children even when the
                // parent is optional, so required nested fields are enforced wherever the parent
                // appears.
                validate(field.getFieldList(), availableLanguages, structureField.getChildStructureFieldList());

                // valueRegexp validation
                if (StringUtils.isNotEmpty(structureField.getValueRegexp())) {
                    // The pattern is applied using the field type from the stored structure field,
                    // not the type the document reports.
                    DocumentFieldUtils.validateValueRegexp(field.getValue(), structureField.getFieldTypeEnum(), structureField.getValueRegexp());
                }

                // The id is an Integer, so List.remove(Object) runs and removes one equal element,
                // not an index. A second field with the same id removes nothing more.
                mandatoryStructureFieldIdList.remove(structureFieldDetailsId);
            }
        }

        if (mandatoryStructureFieldIdList.size() > 0) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired,
                    String.format("Some (%d) required fields are empty", mandatoryStructureFieldIdList.size()));
        }
    }

}

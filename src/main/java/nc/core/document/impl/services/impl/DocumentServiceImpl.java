/*
 * Spring service for reading, creating, saving and deleting documents of configurable document
 * types, each placed at a numbered level of a structure and kept as versions. Reads go from a DAO
 * lookup, through the DocumentExceptionUtils not-found checks, to a DocumentUtils or
 * DocumentVersionUtils mapper that builds the returned details. Linked-field searches find string
 * field values of a linked document type. They can be limited to the level below a parent document
 * or to a set of documents. Saving composes the entity, flushes and refreshes it, then stores an
 * owner permission. The only shared state is the injected collaborators and one constant page
 * request.
 */
package nc.core.document.impl.services.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.base.dao.AbstractDao;
import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.baseDb.services.PermissionService;
import nc.core.baseDb.utils.HibernateUtils;
import nc.core.baseDb.utils.PageUtils;
import nc.core.baseDb.utils.entity.PermissionUtils;
import nc.core.document.impl.components.DocumentComposer;
import nc.core.document.impl.components.validators.DocumentValidator;
import nc.core.document.impl.dao.DocumentDao;
import nc.core.document.impl.dao.DocumentFieldDao;
import nc.core.document.impl.dao.DocumentTypeDao;
import nc.core.document.impl.dao.DocumentVersionDao;
import nc.core.document.impl.dao.LevelDao;
import nc.core.document.impl.dao.StringFieldDao;
import nc.core.document.impl.dao.StructureFieldDao;
import nc.core.document.impl.dao.StructureFieldLinkDao;
import nc.core.document.impl.entity.builders.field.StringFieldBuilder;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.document.field.FileContentField;
import nc.core.document.impl.entity.document.field.StringField;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureFieldLink;
import nc.core.document.impl.services.DocumentPermissionService;
import nc.core.document.impl.services.DocumentService;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.impl.utils.DocumentFieldUtils;
import nc.core.document.impl.utils.DocumentTypeUtils;
import nc.core.document.impl.utils.DocumentUtils;
import nc.core.document.impl.utils.DocumentVersionUtils;
import nc.core.document.impl.utils.LevelUtils;
import nc.core.document.impl.utils.StructureUtils;
import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentDetailsWithChildLevelDetails;
import nc.core.document.util.domain.document.DocumentFilter;
import nc.core.document.util.domain.document.DocumentVersionFilter;
import nc.core.document.util.domain.document.field.DocumentFieldLinkDetails;
import nc.core.document.util.domain.document.field.FieldListByDocTypeNameDetails;
import nc.core.document.util.domain.document.field.FileContentDetails;
import nc.core.document.util.domain.document.field.NamedDocumentFieldLinkDetails;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.document.util.utils.FieldListByDocTypeNameDetailsUtils;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.systemutil.enums.LocaleEnum;
import nc.core.util.configs.AuthenticationToken;
import nc.core.util.domain.permission.PermissionDetails;
import nc.core.util.enums.MessageCodes;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Hibernate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@TransactionalForThrowable
public class DocumentServiceImpl implements DocumentService {

    private static Logger logger = LoggerFactory.getLogger(DocumentServiceImpl.class);

    /**
     * First page with a size of Integer.MAX_VALUE, so a single page holds every match; the
     * structure-field-link searches use it to fetch all values at once.
     */
    private static final PageRequest ALL_PAGE_REQUEST = PageRequest.of(0, Integer.MAX_VALUE);

    @Autowired
    private AbstractDao abstractDao;

    @Autowired
    private DocumentDao documentDao;

    @Autowired
    private DocumentVersionDao documentVersionDao;

    @Autowired
    private DocumentPermissionService documentPermissionService;

    @Autowired
    private LevelDao levelDao;

    @Autowired
    private DocumentTypeDao documentTypeDao;

    @Autowired
    private DocumentFieldDao documentFieldDao;

    @Autowired
    private PermissionService permissionService;

    @Autowired
    private StructureFieldDao structureFieldDao;

    @Autowired
    private StructureFieldLinkDao structureFieldLinkDao;

    @Autowired
    private DocumentComposer documentComposer;

    @Autowired
    private DocumentValidator documentValidator;

    @Autowired
    private StringFieldDao stringFieldDao;

    @Autowired
    private AuthenticationToken authenticationToken;

    @Override
    @Transactional(readOnly = true)
    public PagedListWithDetails<DocumentDetails> listDocuments(DocumentVersionFilter filter) {
        // An empty or null ordering becomes "id"; this changes the caller's filter object.
        if (StringUtils.isEmpty(filter.getOrderBy())) {
            filter.setOrderBy("id");
        }

        // A version id is turned into its document's UUID on the filter. An unknown version id is
        // ignored, and the filter keeps whatever document UUID it already had.
        if (filter.getDocumentVersionId() != null) {
            DocumentVersion documentVersion = documentVersionDao.findById(filter.getDocumentVersionId()).orElse(null);
            if (documentVersion != null) {
                UUID documentUuid = documentVersion.getDocument().getUuid();
                filter.setDocumentUuid(documentUuid);
            }
        }

        Page<DocumentVersion> page = documentVersionDao.list(filter);
        // Maps only the page content and passes the filter's loadFields flag on to the converter.
        return PageUtils.newPagedListWithDetailsFromListFunction(page,
                documentVersionList -> DocumentUtils.toDetailsList(documentVersionList, filter.isLoadFields()));
    }

    @Override
    @Transactional(readOnly = true)
    public DocumentDetailsWithChildLevelDetails listLevels(Integer documentVersionId) {
        DocumentVersion documentVersion = documentVersionDao.findById(documentVersionId).orElse(null);
        DocumentExceptionUtils.throwDocumentVersionNotFoundExceptionIfNull(documentVersion, documentVersionId);

        List<DocumentVersion> childDocumentList = new ArrayList<>();
        LevelDetails childLevelDetails = null;
        Level currentDocumentLevel = documentVersion.getDocument().getLevel();
        // The child level is the next number in the same structure version; for a document at
        // level 2 this looks for level 3 in the version's level list.
        Integer childDocumentLevel = currentDocumentLevel.getLevel() + 1;
        List<Level> levelList = currentDocumentLevel.getStructureVersion().getLevelList();
        // With no level list or no next level, the result holds an empty document list and null
        // child level details.
        if (levelList != null) {
            Level childLevel = levelList.stream()
                    .filter(level -> level.getLevel().equals(childDocumentLevel))
                    .findFirst()
                    .orElse(null);
            if (childLevel != null) {
                childDocumentList = documentVersionDao.listChildDocumentVersion(documentVersion.getDocument());
                childLevelDetails = LevelUtils.newLevelDetails(childLevel, true);
            }
        }

        return new DocumentDetailsWithChildLevelDetails(DocumentVersionUtils.newDocumentDetailsList(childDocumentList), childLevelDetails);
    }

    @Override
    public List<DocumentFieldLinkDetails> listDocumentsByStructureFieldLink(Integer structureFieldId,
                                                                            String value, LocaleEnum localeEnum,
                                                                            UUID parentDocumentId,
                                                                            boolean searchAllLevels) {
        // The structure field must exist and carry a link; the link supplies the document type to
        // search and its display field.
        StructureField structureField = structureFieldDao.findById(structureFieldId).orElse(null);
        DocumentExceptionUtils.throwStructureFieldNotFoundIfNull(structureField, structureFieldId);
        StructureFieldLink structureFieldLink = structureField.getStructureFieldLink();
        DocumentExceptionUtils.throwStructureFieldLinkNotFoundIfNull(structureFieldLink, structureFieldId);

        List<StringField> list;
        boolean checkForChildren = true;
        // Searches by display field name across the whole linked document type, with no parent
        // limit, and turns off the child check in the returned details.
        if (searchAllLevels) {
            list = stringFieldDao.listDocumentFields(structureFieldLink.getDocumentType(),
                    null, null, structureFieldLink.getLinkDisplayField().getName(),
                    value, localeEnum, false, ALL_PAGE_REQUEST).getContent();
            checkForChildren = false;
        } else {
            if (parentDocumentId != null) {
                String displayFieldName = structureFieldLink.getLinkDisplayField().getName();
                // getChildLevel already loads the parent and throws if it is missing. A parent on
                // the last level returns an empty list rather than an error.
                Level childLevel = this.getChildLevel(parentDocumentId);
                if (childLevel == null) {
                    return new ArrayList<>();
                }
                Document parentDocument = documentDao.findById(parentDocumentId).orElse(null);
                DocumentExceptionUtils.throwDocumentNotFoundExceptionIfNull(parentDocument, parentDocumentId);
                // Overwrites the local structureField with the child level's field whose name
                // matches the link's display field, so the search targets that level's field.
                structureField = StructureUtils.findStructureField(displayFieldName, childLevel.getStructureFieldList());
                DocumentExceptionUtils.throwStructureDisplayFieldLinkNotFoundIfNull(structureField, displayFieldName, childLevel.getLevel());
                list = stringFieldDao.listDocumentFields(structureFieldLink.getDocumentType(), parentDocument.getUuid(), structureField, null,
                        value, localeEnum, false, ALL_PAGE_REQUEST).getContent();
            } else {
                // Without a parent, the search matches on the link's display field entity rather
                // than on its name.
                list = stringFieldDao.listDocumentFields(structureFieldLink.getDocumentType(), null, structureFieldLink.getLinkDisplayField(), null,
                        value, localeEnum, false, ALL_PAGE_REQUEST).getContent();
            }
        }

        // checkForChildren is true for both parent-limited and unrestricted searches and false
        // only when searchAllLevels is set.
        return DocumentFieldUtils.newDocumentFieldLinkDetailsList(list, checkForChildren);
    }

    @Override
    public List<NamedDocumentFieldLinkDetails> listDocumentsByDocTypeNames(DocumentFilter documentFilter) {
        // Each filter entry is checked and queried on its own. The first invalid entry throws and
        // no result is returned. Results keep the input order and are labelled with the entry's
        // document type name.
        return documentFilter.getFieldTypeNameDetailsList().stream()
                .map(fieldTypeNameDetails -> {
                    DocumentExceptionUtils.throwIfFilterInvalid(fieldTypeNameDetails);
                    List<DocumentFieldLinkDetails> documentFieldLinkDetailsList = this.listDocumentsByDocTypeName(
                            FieldListByDocTypeNameDetailsUtils.newFieldListByDocTypeNameDetails(1, Integer.MAX_VALUE, fieldTypeNameDetails.getDocTypeName(),
                                    fieldTypeNameDetails.getFieldName(), null, null, null));
                    return new NamedDocumentFieldLinkDetails(documentFieldLinkDetailsList, fieldTypeNameDetails.getDocTypeName());
                }).collect(Collectors.toList());
    }

    @Override
    public List<DocumentFieldLinkDetails> listDocumentsByDocTypeName(FieldListByDocTypeNameDetails fieldListByDocTypeNameDetails) {
        // The type is looked up by name; an unknown name throws before any field query.
        DocumentType documentType = this.documentTypeDao.findByName(fieldListByDocTypeNameDetails.getDocTypeName());
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, fieldListByDocTypeNameDetails.getDocTypeName());

        // Results are sorted ascending by "value", paged from the request details and limited to
        // its document UUID set.
        List<StringField> stringFieldList = this.documentFieldDao.list(documentType, null, null, fieldListByDocTypeNameDetails.getDisplayFieldName(),
                fieldListByDocTypeNameDetails.getQuery(), fieldListByDocTypeNameDetails.getLocaleEnum(), false,
                PageRequestUtils.newPageRequest(fieldListByDocTypeNameDetails, new Sort(new Sort.Order(Sort.Direction.ASC, "value"))),
                fieldListByDocTypeNameDetails.getDocumentUuidSet()).getContent().stream()
                .map(df -> {
                    // Each found field is copied into a new StringField. The value list is copied
                    // only when the unproxied entity really is a StringField, because a Hibernate
                    // proxy would not pass the instanceof check. Other field types get a null
                    // value list.
                    StringFieldBuilder stringFieldBuilder = new StringFieldBuilder()
                            .documentVersion(df.getDocumentVersion())
                            .structureField(df.getStructureField())
                            .fieldList(df.getFieldList())
                            .value(df.getValue())
                            .valueList((HibernateUtils.unProxy(df) instanceof StringField) ? ((StringField) HibernateUtils.unProxy(df)).getValueList() : null);
                    return stringFieldBuilder.build();
                }).collect(Collectors.toList());

        // Children are never checked for results of this search.
        return DocumentFieldUtils.newDocumentFieldLinkDetailsList(stringFieldList, false);
    }

    @Override
    public DocumentDetails getNewDocument(UUID documentTypeId, String docTypeName, Integer levelId, UUID parentDocumentId) {
        // A non-blank name takes priority over the id, and the not-found error reports whichever
        // key was used.
        DocumentType documentType = StringUtils.isNotBlank(docTypeName)
                ? this.documentTypeDao.findByName(docTypeName)
                : this.documentTypeDao.findById(documentTypeId).orElse(null);
        if (StringUtils.isNotBlank(docTypeName)) {
            DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, docTypeName);
        } else {
            DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, documentTypeId);
        }
        return getNewDocument(documentType, levelId, parentDocumentId);
    }

    private DocumentDetails getNewDocument(DocumentType documentType, Integer levelId, UUID parentDocumentId) {
        Level level;
        // A null or 0 level id means the first level of the document type's structure.
        if (levelId != null && !levelId.equals(0)) {
            level = levelDao.findById(levelId).orElse(null);
        } else {
            level = StructureUtils.getFirstStructureLevel(documentType.getStructure());
        }
        // The error receives the original levelId, which is null or 0 when the first-level
        // fallback found nothing.
        DocumentExceptionUtils.throwLevelNotFoundExceptionIfNull(level, levelId);
        // Builds details with no stored data: the type, the level with its fields and the given
        // parent id, which is passed through without lookup.
        return DocumentUtils.newEmptyDocumentDetails(DocumentTypeUtils.newDocumentTypeDetails(documentType), LevelUtils.newLevelDetails(level, true),
                StructureUtils.listFields(level.getStructureFieldList(), true), parentDocumentId);
    }

    @Override
    public DocumentDetails getDocumentByVersion(Integer versionId) {
        DocumentVersion documentVersion = documentVersionDao.findById(versionId).orElse(null);
        DocumentExceptionUtils.throwDocumentVersionNotFoundExceptionIfNull(documentVersion, versionId);
        return DocumentUtils.newDocumentDetails(documentVersion, true, true);
    }

    @Override
    public DocumentDetails get(UUID uuid) {
        Document document = documentDao.findById(uuid).orElse(null);
        DocumentExceptionUtils.throwDocumentNotFoundExceptionIfNull(document, uuid);
        // A document is returned as its latest version.
        return DocumentUtils.newDocumentDetails(DocumentVersionUtils.getLastVersion(document), true, true);
    }

    @Override
    public DocumentDetails getSingletonDocument(String documentTypeName) {
        DocumentType documentType = documentTypeDao.findByName(documentTypeName);
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, documentTypeName);

        // Only singleton types are accepted; the error message names the type's UUID, not the
        // requested name.
        if (!documentType.getSingleton()) {
            throw new GeneralException(DocumentMessagesCodes.DOC_OnlySingletonDocuments, String.format("Document type '%s' is not singleton document type", documentType.getUuid()));
        }

        List<Document> documentList = documentDao.findByType(documentType);
        // The first document of the type is used. With none, the not-found error is raised with a
        // null id.
        Document document = documentList.size() > 0 ? documentList.get(0) : null;
        DocumentExceptionUtils.throwDocumentNotFoundExceptionIfNull(document, null);
        // View rights are checked against every owner UUID in the current authentication token.
        List<UUID> activeUserList = this.authenticationToken.getOwnerUuidList();
        this.documentPermissionService.throwIfNoDocumentPermission(document.getUuid(), activeUserList, AccessRightEnum.VIEW);
        // Unlike get, this builds the details from the Document itself rather than from its last
        // version.
        return DocumentUtils.newDocumentDetails(document, true, true);
    }

    @Override
    public DocumentDetails save(DocumentDetails documentDetails) {
        // The composer fills and prepares the incoming details in place before they are turned
        // into an entity.
        documentComposer.prepareDocumentDetails(documentDetails, true);
        Document document = DocumentUtils.newDocument(documentDetails);
        // Flushing writes the insert or update at once. The refresh then reloads the entity from
        // the database, so the version list read by getLastVersion reflects the stored state.
        document = documentDao.saveAndFlush(document);
        abstractDao.refresh(document);
        // Grants the owner EDIT rights on the saved document; this is skipped when the owner or
        // UUID is null.
        this.savePermission(document, AccessRightEnum.EDIT);
        return DocumentUtils.newDocumentDetails(DocumentVersionUtils.getLastVersion(document), true, true);
    }

    @Override
    public List<DocumentDetails> saveList(List<DocumentDetails> documentDetailsList) {
        ArrayList<DocumentDetails> newDocumentList = new ArrayList<>();
        // Documents are saved one by one in input order. The calls go through this, not the Spring
        // proxy, so they run inside the caller's transaction.
        for (DocumentDetails documentDetails : documentDetailsList) {
            DocumentDetails newDocumentDetails = this.save(documentDetails);
            newDocumentList.add(newDocumentDetails);
        }
        return newDocumentList;
    }

    @Override
    public void delete(UUID documentId) {
        Document document = documentDao.findById(documentId).orElse(null);
        DocumentExceptionUtils.throwDocumentNotFoundExceptionIfNull(document, documentId);
        documentDao.delete(document);
    }

    @Override
    public FileContentDetails getFileContentDetails(Integer fieldId, UUID userId) {
        DocumentField documentField = documentFieldDao.findById(fieldId).orElse(null);
        // Hibernate.getClass resolves a proxy to its real class. The check is exact class
        // equality, so a missing id and any other field class give the same parameter error.
        if (documentField == null || !FileContentField.class.equals(Hibernate.getClass(documentField))) {
            throw new GeneralException(MessageCodes.GEN_IncorrectParameterValue,
                    String.format("Field with id '%s' is not FileContentField", fieldId));
        }
        // View rights are checked on the field's owning document for the given user id, not the
        // authentication token.
        permissionService.throwIfNoResourcePermission(documentField.getDocumentVersion().getDocument(), userId, AccessRightEnum.VIEW);
        return DocumentFieldUtils.newFileContentDetails((FileContentField) documentField, true);
    }

    @Override
    public DocumentDetails findDocumentByFieldValue(String documentTypeName, String fieldName, String value, LocaleEnum localeEnum) {
        DocumentType documentType = this.documentTypeDao.findByName(documentTypeName);
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, documentTypeName);
        // The structure field is looked up by name alone, only to fail early; the query itself
        // matches by the field name string.
        StructureField structureField = this.structureFieldDao.findFirstByName(fieldName);
        DocumentExceptionUtils.throwStructureFieldNotFoundIfNull(structureField, fieldName);
        // Only the first match is fetched; further documents with the same value are ignored.
        List<StringField> stringFieldList = this.stringFieldDao.listDocumentFields(documentType, null, null, fieldName,
                value, localeEnum, true, PageRequest.of(0, 1)).getContent();
        if (stringFieldList.size() <= 0) {
            throw new GeneralException(DocumentMessagesCodes.DOC_NotFound,
                    String.format("Document with document type '%s', with value '%s' in field '%s' not found",
                            documentTypeName, value, fieldName));
        }
        StringField stringField = stringFieldList.get(0);
        // Built from the matching field's document version, with the second flag off unlike the
        // other single-document reads.
        return DocumentUtils.newDocumentDetails(stringField.getDocumentVersion(), true, false);
    }

    @Override
    @Transactional(readOnly = true)
    public List<DocumentDetails> listDocumentInfo() {
        // Each row carries the document UUID at index 0 and a string at index 1. Every other
        // details property is null or false.
        List<Object[]> list = this.documentDao.listInfo();
        return list.stream()
                .map(objects -> new DocumentDetails((UUID) objects[0], null, null, null, null,
                        (String) objects[1], null, null, null, null, null, false,
                        null, null, null, null, null))
                .collect(Collectors.toList());
    }

    /**
     * Returns null when the parent's structure version has no level numbered one past the parent's
     * level; a missing parent throws.
     */
    private Level getChildLevel(UUID parentDocumentId) {
        Document document = documentDao.findById(parentDocumentId).orElse(null);
        DocumentExceptionUtils.throwDocumentNotFoundExceptionIfNull(document, parentDocumentId);
        Level documentLevel = document.getLevel();
        Integer levelNumber = documentLevel.getLevel() + 1;
        return levelDao.findByStructureVersionAndLevel(documentLevel.getStructureVersion(), levelNumber);
    }

    /**
     * Returns the saved permission, or null when skipped; save does not use the returned value.
     */
    private PermissionDetails savePermission(Document document, AccessRightEnum accessRightEnum) {
        PermissionDetails permissionDetails = null;
        if (document.getOwnerUuid() != null && document.getUuid() != null) {
            permissionDetails = this.permissionService.save(PermissionUtils.newPermissionDetails(document.getOwnerUuid(),
                    accessRightEnum, null, null, document.getUuid()));
        }
        return permissionDetails;
    }
}

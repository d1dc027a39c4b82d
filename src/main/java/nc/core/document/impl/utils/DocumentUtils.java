/*
 * Converts between persistent document entities (Document, DocumentVersion, DocumentType, Level,
 * StructureField) and the detail objects built from them, and looks up documents and link details
 * in lists. Entity-to-details conversion picks a document's highest-numbered version through
 * DocumentVersionUtils.getLastVersion and builds type, level and, when asked, a field list merged
 * from the version's stored fields and the level's structure fields. Details-to-entity conversion
 * builds a Document with one version and refers to the parent only by uuid. DocumentVersionUtils
 * calls back into this class to convert versions in lists, so the two classes depend on each
 * other. The static methods share no state.
 */
package nc.core.document.impl.utils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.document.impl.entity.builders.DocumentBuilder;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.document.field.LinkedDocumentField;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentList;
import nc.core.document.util.domain.document.builder.DocumentDetailsBuilder;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.document.field.DocumentFieldLinkDetails;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.utils.DocumentDetailsUtils;
import nc.core.document.util.utils.DocumentFieldDetailsUtils;
import nc.core.systemutil.enums.LocaleEnum;
import nc.core.util.domain.stringValue.StringValueDetails;
import nc.core.util.enums.ResourceStatusEnum;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Hibernate;
import org.springframework.data.domain.Page;

public class DocumentUtils extends DocumentDetailsUtils {

	/**
	 * Prevents instantiation from outside the class.
	 */
	private DocumentUtils() {
	}

	/**
	 * Builds an active details object with no uuid, name or version id, whose created and
	 * last-modified dates are the same instant. The field list comes from
	 * DocumentFieldUtils.newDocumentFieldDetailsList, which is given null stored fields and the
	 * supplied structure fields.
	 */
	public static DocumentDetails newEmptyDocumentDetails(DocumentTypeDetails documentType, LevelDetails level,
			List<StructureFieldDetails> structureFieldList, UUID parentDocumentId) {
		List<DocumentFieldDetails> documentFieldList = DocumentFieldUtils.newDocumentFieldDetailsList(null,
				structureFieldList);

		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		return new DocumentDetailsBuilder().createdDate(currentTime).lastModifiedDate(currentTime)
				.resourceStatusEnum(ResourceStatusEnum.ACTIVE).type(documentType).level(level).parentDocumentUuid(parentDocumentId)
				.newVersion(false).fieldList(documentFieldList).build();
	}

	/**
	 * Uses the first level of the first structure version of the type's structure. List.get(0)
	 * throws IndexOutOfBoundsException if either list is empty. The parent id is null, and the
	 * level details are built with their structure fields loaded.
	 */
	public static DocumentDetails newEmptyDocumentDetails(DocumentType documentType) {
		Level level = documentType.getStructure().getStructureVersionList().get(0).getLevelList()
				.get(0);
		List<StructureField> structureFields = documentType.getStructure().getStructureVersionList().get(0)
				.getLevelList().get(0).getStructureFieldList();
		List<StructureFieldDetails> structureFieldDetails = StructureUtils
				.newStructureDetailsFields(structureFields);
		DocumentTypeDetails documentTypeDetails = DocumentTypeUtils.newDocumentTypeDetails(documentType);
		return newEmptyDocumentDetails(documentTypeDetails, LevelUtils.newLevelDetails(level, true),
				structureFieldDetails, null);
	}

	/**
	 * Returns the first document whose type name equals documentTypeName, or null when none
	 * matches. A null or empty list throws IllegalArgumentException instead of returning null, so
	 * callers see two different outcomes. A null documentTypeName never matches, because
	 * String.equals(null) is false.
	 */
	public static Document findDocument(List<Document> documentList, String documentTypeName) {
		if (documentList != null && !documentList.isEmpty()) {

			for (Document document : documentList) {
				if (document.getType().getName().equals(documentTypeName)) {
					return document;
				}
			}

			return null;
		} else {
			throw new IllegalArgumentException("List is null or empty!");
		}
	}

	/**
	 * Collects each locale that has a non-empty value string in any field. StringUtils.isNoneEmpty
	 * skips null and "" values. A null field list gives an empty array, and the array order is
	 * unspecified because it comes from a HashSet. Every field must have a non-null value.
	 */
	public static LocaleEnum[] getAvailableLanguages(List<DocumentFieldDetails> fieldList) {
		Set<LocaleEnum> locales = new HashSet<>();

		if (fieldList != null) {
			for (DocumentFieldDetails field : fieldList) {
				if (field.getValue().getValueList() != null && !field.getValue().getValueList().isEmpty()) {
					field.getValue().getValueList().stream()//
							.filter(v -> StringUtils.isNoneEmpty(v.getValue()))//
							.forEach(v -> locales.add(v.getLocaleEnum()));

					// Stops scanning once every LocaleEnum constant has been seen, because no
					// later field can add a new one. For example, with two constants, the
					// remaining fields are skipped after both are found. The check runs only after
					// a field with a non-empty value list.
					if (locales.size() == LocaleEnum.values().length) {
						break;
					}
				}
			}
		}

		return locales.toArray(new LocaleEnum[0]);
	}

	/**
	 * Passes the caller's field list to removeEmptyFields before the version is built, so the
	 * version sees the list as that call leaves it. The version gets the current time as its
	 * modify date. The parent is a uuid-only stub from newDocument(UUID).
	 */
	public static Document newDocument(DocumentDetails documentDetails) {
		DocumentFieldDetailsUtils.removeEmptyFields(documentDetails.getFieldList());
		DocumentVersion documentVersion = DocumentVersionUtils.newDocumentVersion(documentDetails);

		return new DocumentBuilder( //
				documentDetails.getName(), //
				DocumentTypeUtils.newDocumentType(documentDetails.getType()), //
				LevelUtils.newLevel(documentDetails.getLevel()) //
		)//
				.uuid(documentDetails.getUuid())//
				.ownerUuid(documentDetails.getOwnerUuid()) //
				.createdDate(documentDetails.getCreatedDate())//
				.versionList(new ArrayList<>(Arrays.asList(documentVersion)))//
				.resourceStatusEnum(documentDetails.getResourceStatusEnum()) //
				.parentDocument(documentDetails.getParentDocumentUuid() != null
						? newDocument(documentDetails.getParentDocumentUuid())
						: null) //
				.tagList(TagUtils.newTagList(documentDetails.getTagList()))//
				.build();
	}

	/**
	 * Builds a reference-only Document that carries just the uuid, with null name, type and level.
	 * It serves as the parent reference when details are converted to an entity.
	 */
	public static Document newDocument(UUID uuid) {
		return new DocumentBuilder(null, null, null)//
				.uuid(uuid)//
				.build();
	}

	/**
	 * Converts the latest version and then attaches every version, each converted without fields.
	 * Returns null when the document is null or has no versions, because getLastVersion then
	 * returns null.
	 */
	public static DocumentDetails newDocumentDetails(Document document, boolean loadFields, boolean deepLoad) {
		DocumentDetails documentDetails = newDocumentDetails(DocumentVersionUtils.getLastVersion(document),
				loadFields, deepLoad);
		if (documentDetails != null) {
			DocumentList documentList = DocumentVersionUtils.newDocumentList(document.getVersionList());
			documentDetails.setVersionList(documentList);
		}
		return documentDetails;
	}

	/**
	 * The name and dates come from the owning Document, and the version id, number and create date
	 * come from the version. When loadFields is false, the field list is empty and the level
	 * details carry no structure fields. deepLoad affects only the conversion of stored fields.
	 * The version list and access right are left null; the Document overload fills in the version
	 * list.
	 */
	public static DocumentDetails newDocumentDetails(
			DocumentVersion documentVersion, boolean loadFields, boolean deepLoad) {

		if (documentVersion == null) {
			return null;
		}

		Document document = documentVersion.getDocument();

		DocumentType documentType = document.getType();
		Level level = document.getLevel();
		DocumentTypeDetails documentTypeDetails = DocumentTypeUtils.newDocumentTypeDetails(documentType, false);
		LevelDetails levelDetails = LevelUtils.newLevelDetails(level, loadFields);
		UUID parentDocumentUuid = document.getParentDocument() == null ? null : document.getParentDocument().getUuid();

		List<DocumentFieldDetails> newDocumentFields = new ArrayList<>();
		if (loadFields) {
			// Structure fields are read from the document's level with children included (cascade
			// true) and sorted by id, then merged with the converted stored fields.
			List<StructureFieldDetails> structureFields = newStructureFieldDetailsList(
					level.getStructureFieldList(), true);
			List<DocumentFieldDetails> documentFields = DocumentFieldUtils
					.newDocumentFieldDetailsList(documentVersion.getFieldList(), deepLoad);
			newDocumentFields = DocumentFieldUtils.newDocumentFieldDetailsList(documentFields,
					structureFields);
		}

		return new DocumentDetailsBuilder()//
				.uuid(document.getUuid()).ownerUuid(document.getOwnerUuid()) //
				.createdDate(document.getCreatedDate()).lastModifiedDate(document.getLastModifiedDate())
				.resourceStatusEnum(document.getResourceStatusEnum())//
				.name(document.getName())//
				.type(documentTypeDetails).level(levelDetails).parentDocumentUuid(parentDocumentUuid)//
				.versionId(documentVersion.getId()).version(documentVersion.getVersion()).newVersion(false)//
				.versionCreateDate(documentVersion.getCreateDate())//
				.fieldList(newDocumentFields) //
				.tagList(TagUtils.newTagDetailsList(document.getTagList())) //
				.versionList(null)//
				.accessRightEnum(null)//
				.build();
	}

	/**
	 * Sorts the passed list in place, so the caller's list order changes. Recurses into child
	 * fields only when cascade is true. A null or empty input gives a new empty list.
	 */
	public static List<StructureFieldDetails> newStructureFieldDetailsList(
			List<StructureField> structureFieldList, boolean cascade) {
		List<StructureFieldDetails> fieldList = new ArrayList<>();

		if (structureFieldList != null && !structureFieldList.isEmpty()) {

			// Poredaj strukturna polja po id-u (null id se racuna kao 0)
			Collections.sort(structureFieldList, (o1, o2) -> {
				// A null id counts as 0, so fields without an id sort before fields with positive
				// ids. For example, ids [3, null, 1] sort as [null, 1, 3].
				Integer o1Id = o1.getId() == null ? 0 : o1.getId();
				Integer o2Id = o2.getId() == null ? 0 : o2.getId();

				return o1Id - o2Id;
			});

			for (StructureField sf : structureFieldList) {
				StructureFieldDetails structureFieldDetails = StructureUtils.newStructureFieldDetails(sf);
				// getChildStructureFieldList must not be null here, because size() is called on
				// it.
				if (cascade && sf.getChildStructureFieldList().size() > 0) {
					structureFieldDetails
							.setFieldList(newStructureFieldDetailsList(sf.getChildStructureFieldList(), cascade));
				}

				fieldList.add(structureFieldDetails);
			}
		}

		return fieldList;
	}

	/**
	 * Creates a document with one version numbered 1, because a null version number defaults to 1
	 * in DocumentVersionUtils. That version's create and modify dates are both createDate, and its
	 * id, document back-reference and field list are null. The version list comes from
	 * Arrays.asList, so it cannot grow.
	 */
	public static Document newDocument(UUID id, Timestamp createDate, DocumentType type, Level level, String name,
			UUID ownerId) {

		DocumentVersion documentVersion = DocumentVersionUtils.newDocumentVersion(null, null, createDate, createDate,
				name, null, null);

		return new DocumentBuilder(name, type, level)//
				.uuid(id)
				.versionList(Arrays.asList(documentVersion))
				.ownerUuid(ownerId)
				.createdDate(createDate)
				.build();
	}

	/**
	 * Returns the first link whose value list has an entry equal to value, or null if none does.
	 * The list and every value string must be non-null, because equals is called on each value.
	 */
	public static DocumentFieldLinkDetails findDocumentFieldLinkDetails(List<DocumentFieldLinkDetails> documentFieldLinkDetailsList,
			String value) {

		for (DocumentFieldLinkDetails documentFieldLinkDetails : documentFieldLinkDetailsList) {
			for (StringValueDetails stringValueDetails : documentFieldLinkDetails.getValueList()) {
				if (stringValueDetails.getValue().equals(value)) {
					return documentFieldLinkDetails;
				}
			}
		}

		return null;
	}

	/**
	 * Takes the size and total element count from the page; each version is converted without deep
	 * load.
	 */
	public static DocumentList newDocumentList(Page<DocumentVersion> page, boolean loadFields) {
		List<DocumentDetails> list = toDetailsList(page.getContent(), loadFields);
		return new DocumentList(page.getSize(), page.getTotalElements(), list);
	}

	public static List<DocumentDetails> toDetailsList(List<DocumentVersion> documentVersionList,
			boolean loadFields) {
		return documentVersionList
				.stream()
				.map(documentVersion -> newDocumentDetails(documentVersion, loadFields, false))
				.collect(Collectors.toList());
	}

	/**
	 * Converts each version without fields, in stored order. A null version list gives an empty
	 * DocumentList.
	 */
	public static DocumentList listVersions(Document document) {
		List<DocumentVersion> versionList = document.getVersionList();
		List<DocumentDetails> documents = new ArrayList<>();
		if (versionList != null) {
			for (DocumentVersion version : versionList) {
				documents.add(newDocumentDetails(version, false, false));
			}
		}
		return new DocumentList(documents);
	}

	/**
	 * Returns the structure fields of the level chosen by StructureUtils.getFirstStructureLevel.
	 */
	public static List<StructureField> getDocumentTypeStructureFieldList(DocumentType documentType) {
		Level level = StructureUtils.getFirstStructureLevel(documentType.getStructure());
		return level.getStructureFieldList();
	}

	/**
	 * Scans the fields of the document's latest version for linked documents whose type uuid
	 * equals documentTypeId. Each match is converted from its own latest version, with fields
	 * loaded and deep load on. The document must have a version, because getFieldList is called on
	 * the result without a null check.
	 */
	public List<DocumentDetails> findDocumentFieldsByDocType(Document document, UUID documentTypeId) {
		List<DocumentDetails> detailsList = new ArrayList<>();
		List<DocumentField> fieldList = DocumentVersionUtils.getLastVersion(document).getFieldList();
		for (DocumentField field : fieldList) {
			// Hibernate.getClass resolves a lazy proxy to its entity class, so a proxied
			// LinkedDocumentField still matches. The comparison is exact, so subclasses do not
			// match.
			if (Hibernate.getClass(field).equals(LinkedDocumentField.class)) {
				LinkedDocumentField linkedDocumentField = (LinkedDocumentField) field;
				Document linkDocument = linkedDocumentField.getLinkDocument();
				if (linkDocument.getType().getUuid().equals(documentTypeId)) {
					detailsList
							.add(newDocumentDetails(DocumentVersionUtils.getLastVersion(linkDocument), true, true));
				}
			}
		}
		return detailsList;
	}

}

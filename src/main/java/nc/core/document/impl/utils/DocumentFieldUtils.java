/*
 * Converts document fields between persistent entities and their detail objects, checks incoming
 * field values against the rules of their structure field, and looks fields up by name or id.
 * Details become entities in newDocumentField, which picks an entity subclass from the structure
 * field type and recurses into child fields first. Entities become details in
 * newDocumentFieldDetails, which picks a branch from the Hibernate runtime class and resolves
 * links to the latest version of the linked document. validateFieldValue first calls
 * clearFieldByStructureFieldTypeEnum, which nulls the parts of the caller's FieldValue that the
 * type does not use, and only then checks what is left.
 */
package nc.core.document.impl.utils;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.baseDb.entity.StringValue;
import nc.core.baseDb.utils.entity.StringValueUtils;
import nc.core.document.impl.entity.FileContent;
import nc.core.document.impl.entity.builders.field.DocumentFieldBuilder;
import nc.core.document.impl.entity.builders.field.DocumentListFieldBuilder;
import nc.core.document.impl.entity.builders.field.FileContentFieldBuilder;
import nc.core.document.impl.entity.builders.field.LinkedDocumentFieldBuilder;
import nc.core.document.impl.entity.builders.field.StringFieldBuilder;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.document.field.DocumentListField;
import nc.core.document.impl.entity.document.field.FileContentField;
import nc.core.document.impl.entity.document.field.LinkedDocumentField;
import nc.core.document.impl.entity.document.field.StringField;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.document.field.DocumentFieldLinkDetails;
import nc.core.document.util.domain.document.field.FieldValue;
import nc.core.document.util.domain.document.field.FileContentDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.document.util.enums.StructureFieldTypeEnum;
import nc.core.document.util.utils.DocumentDetailsUtils;
import nc.core.document.util.utils.StructureDetailsUtils;
import nc.core.systemutil.enums.LocaleEnum;
import nc.core.systemutil.utils.NumberUtils;
import nc.core.util.domain.stringValue.StringValueDetails;
import nc.core.util.exceptions.GeneralException;
import nc.core.util.utils.stringValue.StringValueDetailsUtils;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static; the only class-level state is the logger.
 */
public class DocumentFieldUtils {

	private static final Logger logger = LoggerFactory.getLogger(DocumentFieldUtils.class);

	/**
	 * Unlike the other factories, this one leaves the id unset on the builder and passes through
	 * the version, parent, child list and values it is given.
	 */
	public static StringField newStringField(DocumentVersion documentVersion, StructureField structureField, DocumentField parentField,
	        List<DocumentField> fieldList, List<StringValue> valueList) {
		return new StringFieldBuilder().documentVersion(documentVersion).structureField(structureField).parentField(parentField)
		        .fieldList(fieldList).valueList(valueList).build();
	}

	/**
	 * Delegates with a null version, so the field is not attached to any version.
	 */
	public static DocumentField newDocumentFieldAbstract(StructureField structureField, String value) {
		return newDocumentFieldAbstract(null, structureField, value);
	}

	/**
	 * Multilingual text field that is detached: id, version, parent and child list are all null,
	 * and only the structure field and values are set.
	 */
	public static DocumentField newDocumentFieldString(StructureField structureField, List<StringValue> stringValueList) {
		return new StringFieldBuilder().id(null).documentVersion(null).structureField(structureField).parentField(null).fieldList(null)
		        .valueList(stringValueList).build();
	}

	/**
	 * Plain DocumentField holding one string. The scalar types (BOOL, DATE, INT, FLOAT,
	 * TXT_MONOLINGUAL) use this class.
	 */
	public static DocumentField newDocumentFieldAbstract(DocumentVersion newVersion, StructureField structureField, String value) {
		return new DocumentFieldBuilder().id(null).documentVersion(newVersion).structureField(structureField).parentField(null).fieldList(null)
		        .value(value).build();
	}

	/**
	 * Builds a file field with no child list, attached to the given version.
	 */
	public static FileContentField newFileContentField(DocumentVersion newVersion, StructureField structureField, FileContent fileContent) {
		return new FileContentFieldBuilder().id(null).documentVersion(newVersion).structureField(structureField).parentField(null)
		        .fileContent(fileContent).build();
	}

	public static FieldValue newFieldValue(DocumentFieldLinkDetails linkField, DocumentFieldLinkDetails linkTypeField) {
		return new FieldValue(linkField, linkTypeField);
	}

	/**
	 * A null or empty input gives an empty mutable list. Entries for which newDocumentField
	 * returns null are dropped, so the result can be shorter than the input: three details, one a
	 * DOCUMENT_TYPE with no link, give two fields.
	 */
	public static List<DocumentField> newDocumentFieldList(List<DocumentFieldDetails> fieldList) {
		List<DocumentField> documentFields = new ArrayList<>();
		if ((fieldList != null) && !fieldList.isEmpty()) {
			for (DocumentFieldDetails documentFieldDetails : fieldList) {
				DocumentField field = newDocumentField(documentFieldDetails);
				if (field != null) {
					documentFields.add(field);
				}
			}
		}
		return documentFields;
	}

	/**
	 * Every branch reads documentFieldDetails.getValue(), so the value must be non-null. The
	 * structure field and its type enum must also be set, because a switch on a null enum throws.
	 */
	public static DocumentField newDocumentField(DocumentFieldDetails documentFieldDetails) {
		StructureFieldDetails sf = documentFieldDetails.getStructureField();
		StructureFieldTypeEnum fieldTypeEnum = documentFieldDetails.getStructureField().getFieldTypeEnum();
		// Only the structure field id is carried over into the new entity.
		StructureField structureField = StructureUtils.newStructureField(sf.getFieldId());
		DocumentField field = null;
		// Children are converted before the parent so the finished list can be handed to the
		// builder. This recursion reaches every level of the tree.
		List<DocumentField> childDocumentFields = newDocumentFieldList(documentFieldDetails.getFieldList());
		switch (fieldTypeEnum) {
			case TXT_MONOLINGUAL:
			case BOOL:
			case DATE:
			case INT:
			case FLOAT:
				// Scalar types keep their value as a single string, read from
				// FieldValue.getStringValue().
				field = new DocumentFieldBuilder().id(documentFieldDetails.getDocumentFieldId()).structureField(structureField).
						fieldList(childDocumentFields).value(documentFieldDetails.getValue().getStringValue()).build();
				break;
			case DOCUMENT_TYPE_HIERARCHICAL:
				List<DocumentFieldLinkDetails> documentList = documentFieldDetails.getValue().getDocumentFieldLinkDetailsList();
				// A null link list gives no field, so newDocumentFieldList drops it. An empty list
				// still gives a field with an empty document list.
				if (documentList != null) {
					// Each linked document entity is built only from the document id of its link
					// detail.
					List<Document> documentLinkList = documentList.stream().map(linkDetails -> DocumentUtils.newDocument(linkDetails.getDocumentId())).collect(Collectors.toList());
					field = new DocumentListFieldBuilder().id(documentFieldDetails.getDocumentFieldId()).structureField(structureField)
					        .fieldList(childDocumentFields).documentList(documentLinkList).build();
				}
				break;
			case FILE_CONTENT:
				FileContent fileContent = null;
				// an optional file field may come without content
				if (documentFieldDetails.getValue().getFileContent() != null) {
					// Base64 content is decoded and flagged as a file. Otherwise the raw content
					// is stored unflagged, which newFileContentDetails later returns as text.
					// Malformed Base64 makes the decoder throw IllegalArgumentException.
					if (!StringUtils.isEmpty(documentFieldDetails.getValue().getFileContent().getBase64String())) {
						fileContent = new FileContent(Base64.getDecoder().decode(documentFieldDetails.getValue().getFileContent().getBase64String()));
						fileContent.setFile(true);
					} else {
						fileContent = new FileContent(documentFieldDetails.getValue().getFileContent().getContent());
					}
					fileContent.setFileName(documentFieldDetails.getValue().getFileContent().getFilename());
				}
				// The field is built even when fileContent is still null, unlike the link types,
				// which yield no field without a link.
				field = new FileContentFieldBuilder().id(documentFieldDetails.getDocumentFieldId()).structureField(structureField)
				        .fieldList(childDocumentFields).fileContent(fileContent).build();
				break;
			case DOCUMENT_TYPE:
				DocumentFieldLinkDetails linkField = documentFieldDetails.getValue().getLinkField();
				DocumentFieldLinkDetails linkTypeField = documentFieldDetails.getValue().getLinkTypeField();
				// Without a main link no field is created, even if a link type is present.
				if (linkField != null) {
					LinkedDocumentFieldBuilder fieldBuilder = new LinkedDocumentFieldBuilder().
						id(documentFieldDetails.getDocumentFieldId()).
						structureField(structureField).
						fieldList(childDocumentFields).
						linkDocument(DocumentUtils.newDocument(linkField.getDocumentId()));

					// The link type document is optional and is set only when given.
					if (linkTypeField != null) {
						fieldBuilder.linkTypeDocument(DocumentUtils.newDocument(linkTypeField.getDocumentId()));
					}
					field = fieldBuilder.build();
				}
				break;
			case TXT_AREA:
			case TXT:
			// TXT, TXT_AREA and any other type not listed above become a multilingual StringField
			// built from the value list.
			default:
				List<StringValue> valueList = StringValueUtils.newStringValueList(documentFieldDetails.getValue().getValueList());
				field = new StringFieldBuilder().id(documentFieldDetails.getDocumentFieldId()).structureField(structureField).fieldList(childDocumentFields)
				        .valueList(valueList).build();
				break;
		}
		return field;
	}

	/**
	 * Throws GeneralException on the first rule that fails. The unboxed Boolean from getRequired()
	 * must not be null when a required check is reached. The caller's fieldValue is modified
	 * before any check runs.
	 */
	public static void validateFieldValue(FieldValue fieldValue, LocaleEnum[] availableLanguages, StructureField structureField) {
		StructureFieldTypeEnum typeEnum = structureField.getFieldTypeEnum();
		clearFieldByStructureFieldTypeEnum(fieldValue, typeEnum);
		Boolean required = structureField.getRequired();
		if ((typeEnum == StructureFieldTypeEnum.BOOL)
		        || (typeEnum == StructureFieldTypeEnum.DATE)
		        || (typeEnum == StructureFieldTypeEnum.TXT_MONOLINGUAL)
		        || (typeEnum == StructureFieldTypeEnum.INT)
		        || (typeEnum == StructureFieldTypeEnum.FLOAT)) {
			// The checks run in order: length, then required, then parsing. With maxLength 5 and
			// value "123456", the length error is raised even for an INT field.
			if ((structureField.getMaxLength() != null)
			        && (fieldValue.getStringValue() != null)
			        && (fieldValue.getStringValue().length() > structureField.getMaxLength())) {
				//field value is too long
				throw new GeneralException(DocumentMessagesCodes.DOC_FieldValueTooLong,
				        String.format("Field %s value is too long (max length: %d)", structureField.getName(), structureField.getMaxLength()));
			} else if (required && StringUtils.isEmpty(fieldValue.getStringValue())) {
				throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired, "Field value is empty");
			} else if (typeEnum == StructureFieldTypeEnum.INT
			        && !NumberUtils.validInteger(fieldValue.getStringValue())) {
				throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsCorrupted, "Could not parse string value to integer");
			} else if (typeEnum == StructureFieldTypeEnum.FLOAT
			        && StringUtils.isNotEmpty(fieldValue.getStringValue())
			        && !NumberUtils.validFloat(fieldValue.getStringValue())) {
				throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsCorrupted, "Could not parse string value to float");
			}
		} else {
			// The value list must be non-null here, since clearing keeps it for these types. An
			// empty list is rejected even for an optional field.
			if ((typeEnum == StructureFieldTypeEnum.TXT_AREA) || (typeEnum == StructureFieldTypeEnum.TXT)) {
				List<StringValueDetails> valueList = fieldValue.getValueList();
				if (valueList.isEmpty()) {
					throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired, "Field value is empty");
				} else if (valueList.size() < availableLanguages.length) {
					throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired,
					        "Values list have less values than languages available");
				} else {
					for (StringValueDetails value : valueList) {
						if ((structureField.getMaxLength() != null)
						        && (value.getValue() != null)
						        && (value.getValue().length() > structureField.getMaxLength())) {
							throw new GeneralException(DocumentMessagesCodes.DOC_FieldValueTooLong,
							        String.format("Field %s value is too long (max length: %d)", structureField.getName(), structureField.getMaxLength()));
						}
						boolean correctLanguage = false;
						// A value's language counts as known when its locale enum name equals the
						// getValue() of one of the available languages.
						for (LocaleEnum language : availableLanguages) {
							if (value.getLocaleEnum().name().equals(language.getValue())) {
								correctLanguage = true;
								break;
							}
						}
						// In a required field, values in known languages must be filled. A value
						// in an unknown language passes only while it is empty: languages {A, B}
						// with a value in C set to "" pass, while the same value with text is
						// rejected.
						if (required && correctLanguage && StringUtils.isEmpty(value.getValue())) {
							throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired,
							        String.format("Text field in language '%s' is not filled", value.getLocaleEnum()));
						} else if (!correctLanguage && StringUtils.isNotEmpty(value.getValue())) {
							throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired,
							        String.format("Text field is filled with unknown language '%s'", value.getLocaleEnum()));
						}
					}
				}
			} else if (typeEnum == StructureFieldTypeEnum.DOCUMENT_TYPE_HIERARCHICAL) {
				// Only the presence of at least one link is checked, not what each link holds.
				if (required && (fieldValue.getDocumentFieldLinkDetailsList() == null || fieldValue.getDocumentFieldLinkDetailsList().size() == 0)) {
					throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired, "Field value is empty");
				}
			} else if (typeEnum == StructureFieldTypeEnum.DOCUMENT_TYPE) {
				// A link counts as filled when it has either a document id or embedded document
				// details.
				if (required && (fieldValue.getLinkField() == null || ((fieldValue.getLinkField().getDocumentId() == null) && (fieldValue.getLinkField().getDocumentDetails() == null)))) {
					throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired, "Field value is empty");
				}
			} else if (typeEnum == StructureFieldTypeEnum.FILE_CONTENT) {
				// Only a non-null file content is required; its bytes and strings are not
				// inspected.
				if (required && fieldValue.getFileContent() == null) {
					throw new GeneralException(DocumentMessagesCodes.DOC_FieldMustHaveFileContent, "Field of type FILE_CONTENT must have file content!");
				}
			} else {
				// Any other type is rejected, whether or not the field is required.
				throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsRequired, "Unknown field value type");
			}
		}
	}

	/**
	 * Mutates the given FieldValue in place, nulling every part the type does not use.
	 * DOCUMENT_TYPE keeps both the link and the link type, and a type not matched here leaves the
	 * value untouched.
	 */
	public static void clearFieldByStructureFieldTypeEnum(FieldValue fieldValue, StructureFieldTypeEnum typeEnum) {
		if ((typeEnum == StructureFieldTypeEnum.BOOL)
		        || (typeEnum == StructureFieldTypeEnum.DATE)
		        || (typeEnum == StructureFieldTypeEnum.TXT_MONOLINGUAL)
		        || (typeEnum == StructureFieldTypeEnum.INT)
		        || (typeEnum == StructureFieldTypeEnum.FLOAT)) {
			fieldValue.setValueList(null);
			fieldValue.setLinkField(null);
			fieldValue.setLinkTypeField(null);
			fieldValue.setDocumentFieldLinkDetailsList(null);
			fieldValue.setFileContent(null);
		} else if ((typeEnum == StructureFieldTypeEnum.TXT_AREA) || (typeEnum == StructureFieldTypeEnum.TXT)) {
			fieldValue.setStringValue(null);
			fieldValue.setLinkField(null);
			fieldValue.setLinkTypeField(null);
			fieldValue.setDocumentFieldLinkDetailsList(null);
			fieldValue.setFileContent(null);
		} else if (typeEnum == StructureFieldTypeEnum.DOCUMENT_TYPE_HIERARCHICAL) {
			fieldValue.setStringValue(null);
			fieldValue.setValueList(null);
			fieldValue.setLinkField(null);
			fieldValue.setLinkTypeField(null);
			fieldValue.setFileContent(null);
		} else if (typeEnum == StructureFieldTypeEnum.DOCUMENT_TYPE) {
			fieldValue.setStringValue(null);
			fieldValue.setValueList(null);
			fieldValue.setDocumentFieldLinkDetailsList(null);
			fieldValue.setFileContent(null);
		} else if (typeEnum == StructureFieldTypeEnum.FILE_CONTENT) {
			fieldValue.setStringValue(null);
			fieldValue.setValueList(null);
			fieldValue.setLinkField(null);
			fieldValue.setLinkTypeField(null);
			fieldValue.setDocumentFieldLinkDetailsList(null);
		}
	}

	/**
	 * Produces one link detail per string field, holding the id of the document that owns the
	 * field's version plus its values. Only when checkForChildren is true is the document's child
	 * list read, to set the has-children flag.
	 */
	public static List<DocumentFieldLinkDetails> newDocumentFieldLinkDetailsList(List<StringField> stringFields, boolean checkForChildren) {
		List<DocumentFieldLinkDetails> documentFieldLinkDetailsList = new ArrayList<>();
		for (StringField stringField : stringFields) {
			UUID documentId = stringField.getDocumentVersion().getDocument().getUuid();
			List<StringValueDetails> stringValueDetailsList = StringValueUtils.newStringValueDetailsList(stringField.getValueList());
			DocumentFieldLinkDetails documentFieldLinkDetails = new DocumentFieldLinkDetails(documentId, stringValueDetailsList);
			documentFieldLinkDetails.setValue(stringField.getValue());
			if (checkForChildren) {
				boolean haveChildren = !stringField.getDocumentVersion().getDocument().getChildDocumentList().isEmpty();
				documentFieldLinkDetails.setHaveChildDocuments(haveChildren);
			}
			documentFieldLinkDetailsList.add(documentFieldLinkDetails);
		}
		return documentFieldLinkDetailsList;
	}

	/**
	 * Passes deepLoad as true for every field.
	 */
	private static List<DocumentFieldDetails> newDocumentFieldDetailsList(List<DocumentField> documentFields) {
		List<DocumentFieldDetails> documentFieldDetailsList = new ArrayList<>();
		if ((documentFields != null) && !documentFields.isEmpty()) {
			for (DocumentField documentField : documentFields) {
				documentFieldDetailsList.add(newDocumentFieldDetails(documentField, true));
			}
		}
		return documentFieldDetailsList;
	}

	public static List<DocumentFieldDetails> newDocumentFieldDetailsList(List<DocumentField> documentFields, boolean deepLoad) {
		List<DocumentFieldDetails> documentFieldDetailsList = new ArrayList<>();
		if ((documentFields != null) && !documentFields.isEmpty()) {
			for (DocumentField documentField : documentFields) {
				documentFieldDetailsList.add(newDocumentFieldDetails(documentField, deepLoad));
			}
		}
		return documentFieldDetailsList;
	}

	/**
	 * Hibernate.getClass yields the real entity class behind a proxy, so the exact-class
	 * comparisons below also match lazily loaded fields. A class matching none of the five
	 * branches leaves fieldValue null in the returned details.
	 */
	public static DocumentFieldDetails newDocumentFieldDetails(DocumentField documentField, boolean deepLoad) {
		StructureField structureField = documentField.getStructureField();
		FieldValue fieldValue = null;
		Class<?> documentFieldClass = Hibernate.getClass(documentField);
		if (documentFieldClass.equals(StringField.class)) {
			fieldValue = newDocumentFieldValue((StringField) documentField);
		} else if (documentFieldClass.equals(LinkedDocumentField.class)) {
			// Only link fields use deepLoad, to decide whether the full linked document is
			// attached.
			fieldValue = newDocumentFieldLinkValue((LinkedDocumentField) documentField, structureField, deepLoad);
		} else if (documentFieldClass.equals(DocumentListField.class)) {
			fieldValue = newDocumentFieldValue((DocumentListField) documentField, structureField);
		} else if (documentFieldClass.equals(FileContentField.class)) {
			fieldValue = newDocumentFieldValue((FileContentField) documentField);
		} else if (documentFieldClass.equals(DocumentField.class)) {
			fieldValue = new FieldValue(documentField.getValue());
		}
		StructureFieldDetails structureFieldDetails = StructureUtils.newStructureFieldDetails(structureField);
		DocumentFieldDetails documentFieldDetails = new DocumentFieldDetails(documentField.getId(), fieldValue, structureFieldDetails);
		// Children are converted recursively with the same deepLoad setting.
		documentFieldDetails.setFieldList(newDocumentFieldDetailsList(documentField.getFieldList(), deepLoad));
		return documentFieldDetails;
	}

	/**
	 * For each linked document, the value of the display field named by the structure field's link
	 * is read from that document's latest version. The structure field must therefore have a link
	 * with a display field.
	 */
	public static FieldValue newDocumentFieldValue(DocumentListField documentField, StructureField structureField) {
		List<Document> documentList = documentField.getDocumentList();
		List<DocumentFieldLinkDetails> documentIdList = new ArrayList<>();
		for (Document document : documentList) {
			StructureField displayStructureField = structureField.getStructureFieldLink().getLinkDisplayField();
			documentIdList.add(newDocumentFieldLinkDetails(document, displayStructureField.getName()));
		}
		return new FieldValue(null, null, null, documentIdList);
	}

	/**
	 * Scalar types check their single string and TXT/TXT_AREA check each language value; other
	 * types skip regex validation. For the text types the value list must be non-null.
	 */
	public static void validateValueRegexp(FieldValue fieldValue, StructureFieldTypeEnum typeEnum, String valueRegexp) {
		if ((typeEnum == StructureFieldTypeEnum.BOOL)
		        || (typeEnum == StructureFieldTypeEnum.DATE)
		        || (typeEnum == StructureFieldTypeEnum.TXT_MONOLINGUAL)
		        || (typeEnum == StructureFieldTypeEnum.INT)
		        || (typeEnum == StructureFieldTypeEnum.FLOAT)) {
			validateValueWithRegexp(fieldValue.getStringValue(), valueRegexp);
		} else if ((typeEnum == StructureFieldTypeEnum.TXT)
		        || (typeEnum == StructureFieldTypeEnum.TXT_AREA)) {
			List<StringValueDetails> valueList = fieldValue.getValueList();
			if (!valueList.isEmpty()) {
				for (StringValueDetails value : valueList) {
					validateValueWithRegexp(value.getValue(), valueRegexp);
				}
			}
		}
	}

	/**
	 * Rebuilds a detail tree so it follows the given structure. Each structure field takes all old
	 * fields that StructureDetailsUtils.checkIfEquals matches, recursively realigned; if none
	 * match, it gets an empty placeholder. Old fields that match no structure field are dropped.
	 */
	public static List<DocumentFieldDetails> newDocumentFieldDetailsList(List<DocumentFieldDetails> oldDocumentFieldList, List<StructureFieldDetails> structureFieldList) {
		List<DocumentFieldDetails> newDocumentFieldList = new ArrayList<>();
		if ((structureFieldList != null) && !structureFieldList.isEmpty()) {
			for (StructureFieldDetails structureField : structureFieldList) {
				boolean exists = false;
				if ((oldDocumentFieldList != null) && !oldDocumentFieldList.isEmpty()) {
					// Working on a copy keeps the caller's list unchanged while matched entries
					// are removed. Removing them means an old field can be claimed by only one
					// structure field.
					oldDocumentFieldList = new ArrayList<>(oldDocumentFieldList);
					// The loop runs backwards so removing index i does not shift entries not yet
					// visited. Several matches for one structure field are therefore appended
					// last-to-first, and the stable sort below keeps that order among equal keys.
					for (int i = oldDocumentFieldList.size() - 1; i >= 0; i--) {
						DocumentFieldDetails oldDocumentField = oldDocumentFieldList.get(i);
						StructureFieldDetails oldStructureField = oldDocumentField.getStructureField();
						if (StructureDetailsUtils.checkIfEquals(structureField, oldStructureField, false)) {
							DocumentFieldDetails newDocumentField = newDocumentFieldDetails(oldDocumentField, structureField);
							newDocumentFieldList.add(newDocumentField);
							oldDocumentFieldList.remove(i);
							exists = true;
						}
					}
				}
				if (!exists) {
					DocumentFieldDetails newDocumentField = newEmptyDocumentFieldDetails(structureField);
					newDocumentFieldList.add(newDocumentField);
				}
			}
		}
		// Sorting by order number happens only when every result has one. The fallback sorts by
		// the structure field's fieldId, but it is enabled only when every detail has a document
		// field id, and any empty placeholder has none. If neither holds, the structure order is
		// kept. Order numbers 3, 1, 2 end up as 1, 2, 3.
		boolean isOrderNumberValid = true,
				isFieldIdValid = true;

		for (DocumentFieldDetails details : newDocumentFieldList) {
			if (details.getStructureField().getOrderNumber() == null) {
				isOrderNumberValid = false;
			}
			if (details.getDocumentFieldId() == null) {
				isFieldIdValid = false;
			}
		}

		if (isOrderNumberValid) {
			Collections.sort(newDocumentFieldList, (sf1, sf2) -> sf1.getStructureField().getOrderNumber().
					intValue() - sf2.getStructureField().getOrderNumber().intValue());
		} else if (isFieldIdValid) {
			Collections.sort(newDocumentFieldList, (sf1, sf2) -> sf1.getStructureField().getFieldId().
					intValue() - sf2.getStructureField().getFieldId().intValue());
		}
		return newDocumentFieldList;
	}

	/**
	 * Mutates and returns the same old detail, replacing its structure field and realigning its
	 * children against the structure's child fields.
	 */
	public static DocumentFieldDetails newDocumentFieldDetails(DocumentFieldDetails oldDocumentField, StructureFieldDetails structureField) {
		oldDocumentField.setStructureField(structureField);
		List<DocumentFieldDetails> documentFieldDetailsList = newDocumentFieldDetailsList(oldDocumentField.getFieldList(), structureField.getFieldList());
		oldDocumentField.setFieldList(documentFieldDetailsList);
		return oldDocumentField;
	}

	public static DocumentFieldDetails newDocumentFieldDetails(Integer documentFieldId, FieldValue value, StructureFieldDetails structureField) {
		return new DocumentFieldDetails(documentFieldId, value, structureField);
	}

	public static FieldValue newFieldValue(String stringValue) {
		return new FieldValue(stringValue);
	}

	public static void copyFieldValue(DocumentDetails toDocument, DocumentDetails fromDocument, String fieldName) {
		DocumentFieldDetails toDocumentFieldDetails = DocumentDetailsUtils.findDocumentFieldDetails(toDocument, fieldName);
		if (toDocumentFieldDetails != null) {
			DocumentFieldDetails fromDocumentFieldDetails = DocumentDetailsUtils.findDocumentFieldDetails(fromDocument, fieldName);
			toDocument.getFieldList().remove(toDocumentFieldDetails);
			if (fromDocumentFieldDetails != null) {
				toDocument.getFieldList().add(fromDocumentFieldDetails);
			}
		}
	}

	/**
	 * Applies the single-field copy for each name in order; a name listed twice is copied twice.
	 */
	public static void copyFieldValue(DocumentDetails toDocument, DocumentDetails fromDocument, List<String> fieldNameList) {
		for (String fieldName : fieldNameList) {
			copyFieldValue(toDocument, fromDocument, fieldName);
		}
	}

	private static void validateValueWithRegexp(String value, String valueRegexp) {
		// Null or empty values are skipped. String.matches must match the whole value, so "\\d+"
		// rejects "12a". An invalid pattern throws PatternSyntaxException.
		if (StringUtils.isNotEmpty(value) && !value.matches(valueRegexp)) {
			throw new GeneralException(DocumentMessagesCodes.DOC_DocumentFieldValueIsCorrupted,
			        String.format("Field value %s does not matches regular expression %s", value, valueRegexp));
		}
	}

	/**
	 * The placeholder has no id and an empty value list. Its children come from the structure
	 * alone, by realigning a null old list, so every child is also a placeholder.
	 */
	private static DocumentFieldDetails newEmptyDocumentFieldDetails(StructureFieldDetails structureField) {
		List<StringValueDetails> valueList = new ArrayList<>();
		FieldValue fieldValue = new FieldValue(valueList);
		DocumentFieldDetails documentField = new DocumentFieldDetails(null, fieldValue, structureField);
		List<DocumentFieldDetails> documentFieldDetailsList = newDocumentFieldDetailsList(null, structureField.getFieldList());
		documentField.setFieldList(documentFieldDetailsList);
		return documentField;
	}

	/**
	 * File bytes are not included; see the two-argument overload.
	 */
	public static FieldValue newDocumentFieldValue(FileContentField documentField) {
		return new FieldValue(newFileContentDetails(documentField));
	}

	/**
	 * Non-file content is returned as text decoded with the platform default charset. File content
	 * is Base64-encoded only when includeFile is true; otherwise both strings stay empty. A null
	 * file content gives isFile false and a null name.
	 */
	public static FileContentDetails newFileContentDetails(FileContentField documentField, boolean includeFile) {
		String decodedString = "";
		String base64String = "";
		if ((documentField.getFileContent() != null) && (documentField.getFileContent().getContent() != null)) {
			if (!documentField.getFileContent().isFile()) {
				decodedString = new String(documentField.getFileContent().getContent());
			}else if (includeFile) {
				base64String = new String(Base64.getEncoder().encode(documentField.getFileContent().getContent()));
			}
		}
		if (documentField.getFileContent() == null) {
			return new FileContentDetails(decodedString, base64String, false, null);
		}
		return new FileContentDetails(decodedString, base64String, documentField.getFileContent().isFile(), documentField.getFileContent().getFileName());
	}

	public static DocumentField findDocumentField(List<DocumentField> documentFieldList, String name) {
		if (documentFieldList != null) {
			// Returns the first field whose structure field name matches, or null. name must be
			// non-null because equals is called on it.
			return documentFieldList.stream().filter(df -> name.equals(df.getStructureField().getName())).findFirst().orElse(null);
		}
		return null;
	}
	
	public static List<DocumentField> findAllDocumentField(List<DocumentField> documentFieldList, String structureFieldName) {
		// A null list gives an empty list rather than null. Each field's structure field name must
		// be non-null because equals is called on it.
		return (documentFieldList == null) ? new ArrayList<>() : documentFieldList.stream().filter(d -> d.getStructureField().getName().equals(structureFieldName)).collect(Collectors.toList());
	}

	public static DocumentField findDocumentField(List<DocumentField> documentFieldList, Integer structureFieldId) {
		// Compares against the structure field's getId(), not its fieldId. structureFieldId must
		// be non-null.
		return (documentFieldList == null) ? null : documentFieldList.stream().filter(d -> structureFieldId.equals(d.getStructureField().getId())).findFirst().orElse(null);
	}

	public static DocumentField findDocumentField(Document document, String structureFieldName) {
		// Looks only at the latest version returned by DocumentVersionUtils.getLastVersion. A null
		// version gives null.
		DocumentVersion documentVersion = DocumentVersionUtils.getLastVersion(document);
		return findDocumentField(documentVersion, structureFieldName);
	}

	public static DocumentField findDocumentField(DocumentVersion documentVersion, String structureFieldName) {
		if (documentVersion != null) {
			return findDocumentField(documentVersion.getFieldList(), structureFieldName);
		}
		return null;
	}

	/**
	 * Same as the two-argument overload with file bytes left out.
	 */
	public static FileContentDetails newFileContentDetails(FileContentField documentField) {
		return newFileContentDetails(documentField, false);
	}

	private static FieldValue newDocumentFieldValue(StringField documentField) {
		// Converts each stored string value into a detail, keeping the multilingual list.
		List<StringValueDetails> valueList = StringValueUtils.newStringValueDetailsList(documentField.getValueList());
		return new FieldValue(valueList);
	}

	/**
	 * The main link is resolved by display field name and the link type by display field id. It
	 * does not attach the full linked document.
	 */
	private static FieldValue newDocumentFieldLinkValue(LinkedDocumentField df, StructureField structureField) {
		DocumentFieldLinkDetails linkField = null;
		Document linkDocument = df.getLinkDocument();
		if (linkDocument != null) {
			linkField = newDocumentFieldLinkDetails(linkDocument, structureField.getStructureFieldLink().getLinkDisplayField().getName());
		}
		Document linkTypeDocument = df.getLinkTypeDocument();
		DocumentFieldLinkDetails linkTypeField = null;
		if (linkTypeDocument != null) {
			Integer linkTypeStructureFieldId = structureField.getStructureFieldLink().getLinkTypeDisplayField().getId();
			linkTypeField = newDocumentFieldLinkDetails(linkTypeDocument, linkTypeStructureFieldId);
		}
		return new FieldValue(linkField, linkTypeField);
	}

	private static FieldValue newDocumentFieldLinkValue(LinkedDocumentField df, StructureField structureField, boolean deepLoad) {
		DocumentFieldLinkDetails linkField = null;
		Document linkDocument = df.getLinkDocument();
		if (linkDocument != null) {
			linkField = newDocumentFieldLinkDetails(linkDocument, structureField.getStructureFieldLink().getLinkDisplayField().getName(), deepLoad);
		}
		Document linkTypeDocument = df.getLinkTypeDocument();
		DocumentFieldLinkDetails linkTypeField = null;
		if (linkTypeDocument != null) {
			// The link type's display field is looked up by id, so the linked document's field
			// must be a StringField.
			Integer linkTypeStructureFieldId = structureField.getStructureFieldLink().getLinkTypeDisplayField().getId();
			linkTypeField = newDocumentFieldLinkDetails(linkTypeDocument, linkTypeStructureFieldId);
		}
		return new FieldValue(linkField, linkTypeField);
	}

	private static DocumentFieldLinkDetails newDocumentFieldLinkDetails(Document document, Integer structureFieldId) {
		// The found field is cast to StringField, so a field of another class under that id throws
		// ClassCastException. When no field matches, the link carries a null value list.
		DocumentField documentField = findDocumentField(DocumentVersionUtils.getLastVersion(document).getFieldList(), structureFieldId);

		List<StringValueDetails> valueDetailsList = null;
		if (documentField != null) {
			valueDetailsList = StringValueUtils.newStringValueDetailsList(((StringField) documentField).getValueList());
		}
		return new DocumentFieldLinkDetails(document.getUuid(), valueDetailsList);
	}

	private static DocumentFieldLinkDetails newDocumentFieldLinkDetails(Document document, String structureFieldName) {
		DocumentField documentField = findDocumentField(DocumentVersionUtils.getLastVersion(document).getFieldList(), structureFieldName);

		List<StringValueDetails> valueDetailsList = null;
		if (documentField != null) {
			// A plain DocumentField's single string is passed as both arguments to build the value
			// list. Any other class is cast to StringField.
			if (Hibernate.getClass(documentField).equals(DocumentField.class)) {
				String value = documentField.getValue();
				valueDetailsList = StringValueDetailsUtils.newStringValueDetailsList(value, value);
			} else {
				valueDetailsList = StringValueUtils.newStringValueDetailsList(((StringField) documentField).getValueList());
			}
		}
		return new DocumentFieldLinkDetails(document.getUuid(), valueDetailsList);
	}

	private static DocumentFieldLinkDetails newDocumentFieldLinkDetails(Document document, String structureFieldName, boolean deepLoad) {
		DocumentField documentField = findDocumentField(DocumentVersionUtils.getLastVersion(document).getFieldList(), structureFieldName);
		List<StringValueDetails> valueDetailsList = null;
		if (documentField != null) {
			// With a plain DocumentField, the single value is wrapped in a one-item list with a
			// null second argument. This differs from the overload above, which passes the value
			// twice.
			if (Hibernate.getClass(documentField).equals(DocumentField.class)) {
				valueDetailsList = new ArrayList<>();
				valueDetailsList.add(StringValueDetailsUtils.newStringValueDetails(documentField.getValue(), null));
			} else {
				valueDetailsList = StringValueUtils.newStringValueDetailsList(((StringField) documentField).getValueList());
			}
		}
		DocumentFieldLinkDetails linkDetails = new DocumentFieldLinkDetails(document.getUuid(), valueDetailsList);
		// When deepLoad is set, the full details of the linked document's latest version are
		// attached to the link as well.
		if (deepLoad) {
			DocumentDetails documentDetails = DocumentUtils.newDocumentDetails(DocumentVersionUtils.getLastVersion(document), true, deepLoad);
			linkDetails.setDocumentDetails(documentDetails);
		}

		return linkDetails;
	}
}

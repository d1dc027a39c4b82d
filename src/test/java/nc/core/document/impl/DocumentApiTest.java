/*
 * Tests the document endpoints end to end through the mock servlet layer. Before each test,
 * saveTypes builds a one-field country classificator holding one saved document, France, and a
 * versionable type whose first level has a field of every field type and whose second level has
 * one field, and grants the user EDIT on both. The tests build documents from the new-document
 * answer, fill the two required fields through filled, save them, and check the answered values,
 * the error codes of refused requests and, for deletion, the remaining database rows.
 */
package nc.core.document.impl;

import static nc.core.document.util.enums.StructureFieldTypeEnum.BOOL;
import static nc.core.document.util.enums.StructureFieldTypeEnum.DATE;
import static nc.core.document.util.enums.StructureFieldTypeEnum.DOCUMENT_TYPE;
import static nc.core.document.util.enums.StructureFieldTypeEnum.DOCUMENT_TYPE_HIERARCHICAL;
import static nc.core.document.util.enums.StructureFieldTypeEnum.FILE_CONTENT;
import static nc.core.document.util.enums.StructureFieldTypeEnum.FLOAT;
import static nc.core.document.util.enums.StructureFieldTypeEnum.INT;
import static nc.core.document.util.enums.StructureFieldTypeEnum.TXT;
import static nc.core.document.util.enums.StructureFieldTypeEnum.TXT_MONOLINGUAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import com.fasterxml.jackson.core.type.TypeReference;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentVersionFilter;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.document.field.DocumentFieldLinkDetails;
import nc.core.document.util.domain.document.field.FieldValue;
import nc.core.document.util.domain.document.field.FileContentDetails;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFieldLinkDetails;
import nc.core.document.util.domain.tag.TagDetails;
import nc.core.document.util.enums.DocAccessTypeEnum;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.enums.AccessRightEnum;

import org.junit.Before;
import org.junit.Test;

public class DocumentApiTest extends ApiTestSupport {

    /**
     * Base64 of a short text that the pdf field stores and answers back unchanged, as
     * answersFileContentToItsOwner checks.
     */
    private static final String PDF = Base64.getEncoder().encodeToString("%PDF-1.4 bytes".getBytes());

    private StructureDetails countryStructure;
    private DocumentTypeDetails countryType;
    private DocumentDetails france;
    private StructureDetails fullStructure;
    private DocumentTypeDetails fullType;

    /**
     * Applies the setter and returns the same field, so options such as required or a regexp can
     * be set inside the nested structure expression.
     */
    private static StructureFieldDetails with(StructureFieldDetails field, Consumer<StructureFieldDetails> setter) {
        setter.accept(field);
        return field;
    }

    /**
     * A classificator of countries, and a versionable type whose structure has a field of every type.
     */
    @Before
    public void saveTypes() throws Exception {
        countryStructure = saveStructure(structure("Country " + suffix, level(1, "Country", field("country", TXT))));
        // Not versionable and not a singleton; the update test relies on the first when France
        // gets no second version.
        countryType = saveType("Country " + suffix, countryStructure, false, false, DocAccessTypeEnum.CLASSIFICATOR);
        // Without this grant the requests that check permissions would be refused, as OTHER_USER's
        // requests are.
        grant(USER, AccessRightEnum.EDIT, countryType.getUuid());
        // Level 0 gives the first level, whose single field is the country text filled below.
        france = newDocument(countryType.getName(), 0);
        france.setName("France");
        // This text is what a link to France answers as its linked value.
        france.getFieldList().get(0).setValue(text("Франция", "France"));
        france = save(france);

        // Taken from the saved structure's answer, because the link needs the field's id.
        StructureFieldDetails countryField = countryStructure.getLevelList().get(0).getFieldList().get(0);
        // Points at the country type and its text field; both link fields below share this link.
        StructureFieldLinkDetails link = new StructureFieldLinkDetails(null, countryType, countryField, null, null);
        // code accepts capital letters only, mono is required with at most 10 characters, count is
        // required, pdf allows .pdf files only, note has a nested remark and address a nested
        // street; the second level serves the level choice and the level filter.
        fullStructure = saveStructure(structure("Full " + suffix,
                level(1, "Main", field("title", TXT), with(field("code", TXT), f -> f.setValueRegexp("[A-Z]+")),
                        with(field("mono", TXT_MONOLINGUAL), f -> { f.setRequired(true); f.setMaxLength(10); }),
                        with(field("count", INT), f -> f.setRequired(true)), field("price", FLOAT), field("born", DATE),
                        field("active", BOOL), field("note", FILE_CONTENT, field("remark", TXT)),
                        with(field("pdf", FILE_CONTENT), f -> f.setAllowedExtensionList(Arrays.asList(".pdf"))),
                        with(field("country", DOCUMENT_TYPE), f -> f.setFieldInfo(link)),
                        with(field("countries", DOCUMENT_TYPE_HIERARCHICAL), f -> f.setFieldInfo(link)),
                        field("address", TXT, field("street", TXT))),
                level(2, "Part", field("title", TXT))));
        // Versionable, so a save with newVersion set writes the next version instead of updating
        // the last.
        fullType = saveType("Full " + suffix, fullStructure, true, false, DocAccessTypeEnum.DOCUMENT);
        grant(USER, AccessRightEnum.EDIT, fullType.getUuid());
    }

    /**
     * Fills mono and count, the two required fields, so the document saves unless a test breaks
     * it; count goes as text, so a test can send "" or "abc".
     */
    private DocumentDetails filled(String name, String count) throws Exception {
        DocumentDetails document = newDocument(fullType.getName(), 0);
        document.setName(name);
        field(document, "mono").setValue(new FieldValue("mono"));
        field(document, "count").setValue(new FieldValue(count));
        return document;
    }

    /**
     * Reads with the permission check on, so it relies on the grant from saveTypes.
     */
    private DocumentDetails read(UUID uuid) throws Exception {
        return ok(get("/document/{uuid}?checkPermission=true", uuid), DocumentDetails.class);
    }

    /**
     * Each call posts the filter again, so a test can change the filter between calls and see the
     * new result.
     */
    private PagedListWithDetails<DocumentDetails> list(DocumentVersionFilter filter) throws Exception {
        return ok(post("/document/list", filter), new TypeReference<PagedListWithDetails<DocumentDetails>>() { });
    }

    private static List<String> documentNames(PagedListWithDetails<DocumentDetails> page) {
        return page.getList().stream().map(DocumentDetails::getName).collect(Collectors.toList());
    }

    private static List<String> fieldNames(List<DocumentFieldDetails> fields) {
        return fields.stream().map(f -> f.getStructureField().getName()).collect(Collectors.toList());
    }

    @Test
    public void answersEmptyNewDocumentToGrantedUsers() throws Exception {
        DocumentDetails byName = newDocument(fullType.getName(), 0);
        assertEquals(fullType.getUuid(), byName.getType().getUuid());
        assertEquals(fullStructure.getLevelList().get(0).getLevelId(), byName.getLevel().getLevelId());
        // The fields come in the order of the first level's structure, each one present though
        // empty.
        assertEquals(Arrays.asList("title", "code", "mono", "count", "price", "born", "active", "note", "pdf", "country", "countries", "address"),
                fieldNames(byName.getFieldList()));
        // A nested structure field comes as a nested document field.
        assertEquals(Arrays.asList("street"), fieldNames(field(byName, "address").getFieldList()));
        // Nothing is stored yet, so no field has an id.
        byName.getFieldList().forEach(field -> assertNull(field.getDocumentFieldId()));

        Integer secondLevel = fullStructure.getLevelList().get(1).getLevelId();
        String byUuid = "/document/new?documentTypeUuid={uuid}&levelId={levelId}&checkPermission={check}";
        // The second level's id gives the Part level.
        assertEquals("Part", ok(get(byUuid, fullType.getUuid(), secondLevel, true), DocumentDetails.class).getLevel().getStructureName());
        // With the check on, OTHER_USER, who has no grant, is refused.
        assertEquals("PERM_NotGranted", refusedCode(get(byUuid, fullType.getUuid(), 0, true).with(as(OTHER_USER))));
        // With the check off the same user gets the document; 12 is the number of first-level
        // fields.
        assertEquals(12, ok(get(byUuid, fullType.getUuid(), 0, false).with(as(OTHER_USER)), DocumentDetails.class).getFieldList().size());
    }

    @Test
    public void savesFilledDocumentAndAnswersItsValues() throws Exception {
        DocumentDetails document = filled("Filled " + suffix, "42");
        field(document, "title").setValue(text("Заголовок", "Title"));
        field(document, "price").setValue(new FieldValue("3.5"));
        field(document, "active").setValue(new FieldValue("true"));
        // A text content, not a file, so the base64 string and the filename stay null.
        field(document, "note").setValue(new FieldValue(new FileContentDetails("plain text", null, false, null)));
        field(document, "pdf").setValue(new FieldValue(new FileContentDetails(null, PDF, true, "scan.pdf")));
        // The link names France by uuid only; the answer fills in France's country text.
        field(document, "country").setValue(new FieldValue(new DocumentFieldLinkDetails(france.getUuid(), null), null));
        // The hierarchical field takes a list of links instead of a single one.
        field(document, "countries").setValue(new FieldValue(null, null, null,
                Arrays.asList(new DocumentFieldLinkDetails(france.getUuid(), null))));
        field(document, "address").getFieldList().get(0).setValue(text("Улица", "Street"));

        DocumentDetails saved = save(document);
        // A new document starts at version 1 and, with no owner sent, belongs to the user in the
        // header.
        assertEquals(Integer.valueOf(1), saved.getVersion());
        assertEquals(UUID.fromString(USER), saved.getOwnerUuid());
        assertEquals(Arrays.asList("Заголовок", "Title"), texts(field(saved, "title").getValue().getValueList()));
        assertEquals("42", field(saved, "count").getValue().getStringValue());
        assertEquals("plain text", field(saved, "note").getValue().getFileContent().getText());
        FileContentDetails pdf = field(saved, "pdf").getValue().getFileContent();
        assertTrue(pdf.isFile());
        assertEquals("scan.pdf", pdf.getFilename());
        assertEquals(Arrays.asList("Франция", "France"), texts(field(saved, "country").getValue().getLinkField().getValueList()));
        assertEquals(france.getUuid(), field(saved, "countries").getValue().getDocumentFieldLinkDetailsList().get(0).getDocumentId());
        DocumentFieldDetails street = field(saved, "address").getFieldList().get(0);
        assertEquals(Arrays.asList("Улица", "Street"), texts(street.getValue().getValueList()));
        // Both the address field and its nested street field get ids, so the nested value is
        // stored under a stored parent.
        assertTrue(street.getDocumentFieldId() != null && field(saved, "address").getDocumentFieldId() != null);
        assertNull("empty fields are not stored", field(saved, "born").getDocumentFieldId());
        assertNull(field(saved, "code").getDocumentFieldId());

        // Reading the document again answers the same nested field id as the save did.
        assertEquals(street.getDocumentFieldId(), field(read(saved.getUuid()), "address").getFieldList().get(0).getDocumentFieldId());

        DocumentDetails withoutFile = filled("Without file " + suffix, "1");
        // Only the nested remark gets a value, so the note itself comes back with empty text
        // rather than null.
        field(withoutFile, "note").getFieldList().get(0).setValue(text("Пометка", "Remark"));
        assertEquals("an optional file field sent without content", "", field(save(withoutFile), "note").getValue().getFileContent().getText());
    }

    @Test
    public void readsDocumentByUuidAndByVersion() throws Exception {
        DocumentDetails saved = save(filled("Read " + suffix, "1"));

        // A read by uuid answers the latest version, here the only one.
        assertEquals(saved.getVersionId(), read(saved.getUuid()).getVersionId());
        assertEquals("PERM_NotGranted", refusedCode(get("/document/{uuid}?checkPermission=true", saved.getUuid()).with(as(OTHER_USER))));
        // OTHER_USER is refused even with the permission check off.
        assertEquals("PERM_NotGranted", refusedCode(get("/document/{uuid}?checkPermission=false", saved.getUuid()).with(as(OTHER_USER))));
        // A version id leads back to its document's uuid.
        assertEquals(saved.getUuid(), ok(get("/document/version/{id}", saved.getVersionId()), DocumentDetails.class).getUuid());
    }

    @Test
    public void updatesInPlaceOrSavesNewVersionOfVersionableType() throws Exception {
        DocumentDetails document = filled("Versioned " + suffix, "1");
        field(document, "note").setValue(new FieldValue(new FileContentDetails("kept note", null, false, null)));
        DocumentDetails saved = save(document);
        // Saving as OTHER_USER is refused even with checkPermission false.
        assertEquals("PERM_NotGranted", refusedCode(post("/document?checkPermission=false", saved).with(as(OTHER_USER))));
        field(saved, "count").getValue().setStringValue("2");
        // Without newVersion the latest version is updated in place: the version id and the field
        // ids stay the same.
        DocumentDetails updated = save(saved);
        assertEquals(saved.getVersionId(), updated.getVersionId());
        assertEquals(field(saved, "count").getDocumentFieldId(), field(updated, "count").getDocumentFieldId());
        assertEquals("2", field(updated, "count").getValue().getStringValue());
        // saved still carries the note from the first answer, so sending it again keeps the text.
        assertEquals("kept note", field(updated, "note").getValue().getFileContent().getText());

        field(updated, "count").getValue().setStringValue("3");
        updated.setNewVersion(true);
        // newVersion on a versionable type writes version 2, and its fields get new ids.
        DocumentDetails second = save(updated);
        assertEquals(Integer.valueOf(2), second.getVersion());
        assertNotEquals(field(updated, "count").getDocumentFieldId(), field(second, "count").getDocumentFieldId());
        // Version 1 keeps the value it had before, count 2, while a read by uuid answers version 2
        // with count 3.
        DocumentDetails first = ok(get("/document/version/{id}", saved.getVersionId()), DocumentDetails.class);
        assertEquals(Integer.valueOf(1), first.getVersion());
        assertEquals("2", field(first, "count").getValue().getStringValue());
        assertEquals("3", field(read(saved.getUuid()), "count").getValue().getStringValue());

        // France's type is not versionable, so newVersion is ignored and version 1 is updated.
        france.setNewVersion(true);
        assertEquals("a type that is not versionable", Integer.valueOf(1), save(france).getVersion());
    }

    @Test
    public void listsDocumentsWithFilter() throws Exception {
        TagDetails tag = ok(post("/tag", new TagDetails(null, "tag " + suffix)), TagDetails.class);
        DocumentDetails nine = filled("Nine " + suffix, "9");
        nine.setTagList(Arrays.asList(tag));
        DocumentDetails ten = filled("Ten " + suffix, "10");
        field(ten, "price").setValue(new FieldValue("2.5"));
        // An owner sent with the document is kept instead of the sending user.
        ten.setOwnerUuid(UUID.fromString(OTHER_USER));
        // The answer keeps the request order, so index 0 is Nine and 1 is Ten.
        List<DocumentDetails> saved = ok(post("/document/saveList", Arrays.asList(nine, ten)), new TypeReference<List<DocumentDetails>>() { });
        assertEquals(UUID.fromString(OTHER_USER), saved.get(1).getOwnerUuid());

        DocumentVersionFilter filter = new DocumentVersionFilter();
        filter.setDocTypeId(fullType.getUuid());
        assertEquals(Arrays.asList("Nine " + suffix, "Ten " + suffix), documentNames(list(filter)));
        // Without loadFields the listed documents come without fields.
        assertTrue(list(filter).getList().get(0).getFieldList().isEmpty());
        filter.setLoadFields(true);
        assertEquals("9", field(list(filter).getList().get(0), "count").getValue().getStringValue());
        filter.setOrderFieldName("price");
        assertEquals("a document without the field is kept", Arrays.asList("Ten " + suffix, "Nine " + suffix), documentNames(list(filter)));
        filter.setOrderFieldName("count");
        // As text, "10" sorts before "9" because its first character '1' is less than '9'.
        assertEquals("as text", Arrays.asList("Ten " + suffix, "Nine " + suffix), documentNames(list(filter)));
        filter.setOrderFieldInt(true);
        // With orderFieldInt the values compare as numbers, 9 before 10.
        assertEquals("as integers", Arrays.asList("Nine " + suffix, "Ten " + suffix), documentNames(list(filter)));
        filter.setPage(2);
        filter.setPageSize(1);
        // Pages count from 1 here: page 2 of size 1 holds only the second document, Ten.
        assertEquals(Arrays.asList("Ten " + suffix), documentNames(list(filter)));
        // The total still counts both documents, not just the page.
        assertEquals(2, list(filter).getTotalElements());

        DocumentVersionFilter byTypeName = new DocumentVersionFilter();
        byTypeName.setDocumentTypeName(fullType.getName());
        byTypeName.setLevel(2);
        // No document of the type lives on level 2, so nothing matches.
        assertEquals(0, list(byTypeName).getTotalElements());
        byTypeName.setLevel(1);
        // "INE " matches inside "Nine ", so the name filter ignores case and matches part of a
        // name; Ten does not contain it.
        byTypeName.setDocumentName("INE " + suffix);
        assertEquals(Arrays.asList("Nine " + suffix), documentNames(list(byTypeName)));

        DocumentVersionFilter byTag = new DocumentVersionFilter();
        byTag.setTagIdList(Arrays.asList(tag.getId()));
        // Only Nine carries the tag.
        assertEquals(Arrays.asList("Nine " + suffix), documentNames(list(byTag)));
        DocumentVersionFilter byUuid = new DocumentVersionFilter();
        byUuid.setDocumentUuid(saved.get(1).getUuid());
        assertEquals(Arrays.asList("Ten " + suffix), documentNames(list(byUuid)));
        DocumentVersionFilter byVersion = new DocumentVersionFilter();
        byVersion.setDocumentVersionId(saved.get(0).getVersionId());
        assertEquals(Arrays.asList("Nine " + suffix), documentNames(list(byVersion)));

        // The info list holds more than this test's documents, so the check looks for Nine among
        // them.
        List<DocumentDetails> info = ok(get("/document/info"), new TypeReference<List<DocumentDetails>>() { });
        assertTrue(info.stream().anyMatch(d -> d.getUuid().equals(saved.get(0).getUuid()) && d.getName().equals("Nine " + suffix)));
    }

    @Test
    public void answersFileContentToItsOwner() throws Exception {
        DocumentDetails document = filled("Files " + suffix, "1");
        field(document, "note").setValue(new FieldValue(new FileContentDetails("plain text", null, false, null)));
        field(document, "pdf").setValue(new FieldValue(new FileContentDetails(null, PDF, true, "scan.pdf")));
        DocumentDetails saved = save(document);
        String url = "/document/fileContent/{id}";

        // The pdf field answers its base64 exactly as sent.
        FileContentDetails pdf = ok(get(url, field(saved, "pdf").getDocumentFieldId()), FileContentDetails.class);
        assertEquals(PDF, pdf.getBase64String());
        // A text content answers its text.
        assertEquals("plain text", ok(get(url, field(saved, "note").getDocumentFieldId()), FileContentDetails.class).getText());
        // Another user is refused the file content.
        assertEquals("PERM_NotGranted", refusedCode(get(url, field(saved, "pdf").getDocumentFieldId()).with(as(OTHER_USER))));
        // count is not a file-content field, so its id is refused as a parameter.
        assertEquals("GEN_IncorrectParameterValue", refusedCode(get(url, field(saved, "count").getDocumentFieldId())));
    }

    @Test
    public void keepsOneDocumentOfSingletonType() throws Exception {
        // The singleton type reuses the country structure.
        DocumentTypeDetails singleton = saveType("Singleton " + suffix, countryStructure, false, true, DocAccessTypeEnum.DOCUMENT);
        grant(USER, AccessRightEnum.EDIT, singleton.getUuid());
        DocumentDetails document = newDocument(singleton.getName(), 0);
        document.setName("The one");
        document.getFieldList().get(0).setValue(text("один", "one"));
        DocumentDetails saved = save(document);

        assertEquals(saved.getUuid(), ok(get("/document/singleton?documentTypeName={name}", singleton.getName()), DocumentDetails.class).getUuid());
        // document still has no uuid, so posting it again would create a second document of the
        // type, which is refused.
        assertEquals("DOC_IsSingleton", refusedCode(post("/document", document)));
        // The singleton lookup is refused for a type that is not a singleton.
        assertEquals("DOC_OnlySingletonDocuments", refusedCode(get("/document/singleton?documentTypeName={name}", fullType.getName())));
    }

    @Test
    public void deletesDocumentWithItsVersionsFieldsAndGrants() throws Exception {
        DocumentDetails saved = save(filled("Deleted " + suffix, "1"));
        // A second version makes the deletion cover more than one version.
        saved.setNewVersion(true);
        save(saved);

        assertEquals("PERM_NotGranted", refusedCode(delete("/document/{uuid}", saved.getUuid()).with(as(OTHER_USER))));
        ok(delete("/document/{uuid}", saved.getUuid()), Void.class);
        // The document is not found afterwards, even with the permission check off.
        assertEquals("DOC_NotFound", refusedCode(get("/document/{uuid}?checkPermission=false", saved.getUuid())));
        // No version of the document is left.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from document_version where document_uuid = ?", Integer.class, saved.getUuid()));
        // No field of the first version is left.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from document_field where document_version_id = ?", Integer.class, saved.getVersionId()));
        // No permission row names the document any more.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from permission where resource_uuid = ?", Integer.class, saved.getUuid()));
    }

    @Test
    public void refusesInvalidDocumentsAndStoresNothing() throws Exception {
        String name = "Invalid " + suffix;
        // count sent empty is dropped as empty before validation and then found missing, since it
        // is required.
        assertEquals("DOC_DocumentFieldValueIsRequired", refusedCode(post("/document", filled(name, ""))));
        // "abc" is not an integer.
        assertEquals("DOC_DocumentFieldValueIsCorrupted", refusedCode(post("/document", filled(name, "abc"))));
        // code must match [A-Z]+, which "abc" does not.
        assertEquals("DOC_DocumentFieldValueIsCorrupted", refusedCode(post("/document",
                with(filled(name, "1"), d -> field(d, "code").setValue(text("abc", "ABC"))))));
        // "eleven char" has 11 characters, one over mono's maximum of 10.
        assertEquals("DOC_FieldValueTooLong", refusedCode(post("/document",
                with(filled(name, "1"), d -> field(d, "mono").getValue().setStringValue("eleven char")))));
        // .exe is not among the pdf field's allowed extensions.
        assertEquals("STRUCT_InvalidFileExtension", refusedCode(post("/document", with(filled(name, "1"),
                d -> field(d, "pdf").setValue(new FieldValue(new FileContentDetails(null, PDF, true, "run.exe")))))));
        // The level belongs to the country structure, not to the type's own.
        assertEquals("DOC_DocumentIsCorrupted", refusedCode(post("/document",
                with(filled(name, "1"), d -> d.getLevel().setLevelId(countryStructure.getLevelList().get(0).getLevelId())))));
        // The type uuid names no type.
        assertEquals("DOC_DocumentIsCorrupted", refusedCode(post("/document",
                with(filled(name, "1"), d -> d.getType().setUuid(UUID.randomUUID())))));

        DocumentVersionFilter filter = new DocumentVersionFilter();
        filter.setDocTypeId(fullType.getUuid());
        // None of the refused saves stored a document of the type.
        assertEquals(0, list(filter).getTotalElements());
    }

    /**
     * The document counterpart of the field-level with, so a broken variant of a filled document
     * is built in one expression.
     */
    private static DocumentDetails with(DocumentDetails document, Consumer<DocumentDetails> setter) {
        setter.accept(document);
        return document;
    }
}

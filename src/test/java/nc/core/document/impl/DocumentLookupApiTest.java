/*
 * Integration tests for the document lookup endpoints, run over HTTP against a small region
 * classificator built before each test. The setup saves a two-level region structure, a
 * classificator type over it and four region documents. It also saves a picker structure whose
 * only field links to the region type's first-level text field. The tests then read a document's
 * children and the level below, find a document by exact field value, search link candidates by
 * display text, and fetch display values by type name. Every lookup relies on the ids and
 * documents that the setup stores in fields.
 */
package nc.core.document.impl;

import static nc.core.document.util.enums.StructureFieldTypeEnum.DOCUMENT_TYPE;
import static nc.core.document.util.enums.StructureFieldTypeEnum.TXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.fasterxml.jackson.core.type.TypeReference;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentDetailsWithChildLevelDetails;
import nc.core.document.util.domain.document.DocumentFilter;
import nc.core.document.util.domain.document.field.DocumentFieldLinkDetails;
import nc.core.document.util.domain.document.field.FieldListByDocTypeNameDetails;
import nc.core.document.util.domain.document.field.FieldTypeNameDetails;
import nc.core.document.util.domain.document.field.NamedDocumentFieldLinkDetails;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFieldLinkDetails;
import nc.core.document.util.enums.DocAccessTypeEnum;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.systemutil.enums.LocaleEnum;

import org.junit.Before;
import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class DocumentLookupApiTest extends ApiTestSupport {

    /**
     * Name of the text field on both region levels. Because it carries suffix it is unique per
     * run, and the by-type-name lookups use it as the display field.
     */
    private String placeField;
    private StructureDetails regions;
    private DocumentTypeDetails regionType;
    private DocumentDetails europe;
    private DocumentDetails asia;
    private DocumentDetails paris;
    /**
     * Id of the picker's link field; the /document/link endpoint is addressed by this id.
     */
    private Integer pickField;

    /**
     * Regions on level 1 (Europe, Asia) and their cities on level 2 (Paris and Berlin in Europe), with a structure
     * whose field links to regions.
     */
    @Before
    public void saveRegions() throws Exception {
        placeField = "place" + suffix;
        // Both levels use the same field name, so one display field name matches regions and
        // cities alike. That is what lets searchAllLevels and the byDocumentTypeName lookups
        // return all four documents together.
        regions = saveStructure(structure("Regions " + suffix,
                level(1, "Region", field(placeField, TXT)), level(2, "City", field(placeField, TXT))));
        regionType = saveType("Region " + suffix, regions, false, false, DocAccessTypeEnum.CLASSIFICATOR);
        // The link lookups need this VIEW grant for USER; OTHER_USER gets no grant, and the lookup
        // test expects PERM_NotGranted for that user.
        grant(USER, AccessRightEnum.VIEW, regionType.getUuid());
        // Parents must be saved before their cities, because saveRegion reads the parent's uuid.
        europe = saveRegion("Europe", "Европа", null);
        asia = saveRegion("Asia", "Азия", null);
        paris = saveRegion("Paris", "Париж", europe);
        saveRegion("Berlin", "Берлин", europe);

        StructureFieldDetails link = field("pick", DOCUMENT_TYPE);
        // The link targets the region type, with the first-level place field as its display field;
        // the other constructor arguments stay null.
        link.setFieldInfo(new StructureFieldLinkDetails(null, regionType, regions.getLevelList().get(0).getFieldList().get(0), null, null));
        pickField = saveStructure(structure("Picker " + suffix, level(1, "Picker", link))).getLevelList().get(0).getFieldList().get(0).getFieldId();
    }

    /**
     * Creates a region in two requests. It first gets a blank document from /document/new, on the
     * first level when parent is null and on the second otherwise. It then POSTs the filled
     * document, with permission checks off both times. Example: saveRegion("Paris", "Париж",
     * europe) picks the second level's id and sends europe's uuid as parent.
     */
    private DocumentDetails saveRegion(String en, String ru, DocumentDetails parent) throws Exception {
        Integer levelId = regions.getLevelList().get(parent == null ? 0 : 1).getLevelId();
        DocumentDetails document = ok(get("/document/new?documentTypeUuid={uuid}&levelId={levelId}&parentDocumentUuid={parent}&checkPermission=false",
                regionType.getUuid(), levelId, parent == null ? "" : parent.getUuid()), DocumentDetails.class);
        document.setName(en);
        // text(ru, en) puts Russian first and English second, which english() relies on when it
        // reads index 1.
        document.getFieldList().get(0).setValue(text(ru, en));
        return ok(post("/document?checkPermission=false", document), DocumentDetails.class);
    }

    /**
     * Takes each link's second value, the English text, and sorts the values so the assertions do
     * not depend on response order.
     */
    private static List<String> english(List<DocumentFieldLinkDetails> links) {
        return links.stream().map(link -> link.getValueList().get(1).getValue()).sorted().collect(Collectors.toList());
    }

    /**
     * The query must be empty or start with '?'. Accept-Language is en, so the search value is
     * matched against the English texts.
     */
    private List<DocumentFieldLinkDetails> pick(String value, String query) throws Exception {
        return ok(get("/document/link/{id}/{value}" + query, pickField, value).header("Accept-Language", "en"),
                new TypeReference<List<DocumentFieldLinkDetails>>() { });
    }

    @Test
    public void listsChildDocumentsAndLevelBelow() throws Exception {
        assertEquals(europe.getUuid(), paris.getParentDocumentUuid());

        // For Europe, the levels endpoint returns its two cities together with the details of the
        // level below, named City.
        DocumentDetailsWithChildLevelDetails children = ok(get("/document/version/{id}/levels", europe.getVersionId()),
                DocumentDetailsWithChildLevelDetails.class);
        assertEquals(Arrays.asList("Berlin", "Paris"), children.getDocumentList().stream().map(DocumentDetails::getName).sorted().collect(Collectors.toList()));
        assertEquals("City", children.getLevelDetails().getStructureName());

        // Paris is on the last level, so the answer has an empty list and a null level rather than
        // a refusal.
        DocumentDetailsWithChildLevelDetails none = ok(get("/document/version/{id}/levels", paris.getVersionId()), DocumentDetailsWithChildLevelDetails.class);
        assertTrue(none.getDocumentList().isEmpty());
        assertNull(none.getLevelDetails());
    }

    @Test
    public void findsDocumentByExactFieldValueInLocale() throws Exception {
        String codeField = "code" + suffix;
        StructureDetails codes = saveStructure(structure("Codes " + suffix, level(1, "Code", field(codeField, TXT))));
        DocumentTypeDetails codeType = saveType("Code " + suffix, codes, false, false, DocAccessTypeEnum.CLASSIFICATOR);
        DocumentDetails code = saveCode(codeType);
        // A new version of the code structure is saved after the document exists; the lookup by
        // codeType below still finds that document.
        codes.setNewVersion(true);
        saveStructure(codes);
        // A second type with the same field name and the same values, so a lookup must choose by
        // type name and not by field name alone.
        StructureDetails otherCodes = saveStructure(structure("Other codes " + suffix, level(1, "Code", field(codeField, TXT))));
        DocumentTypeDetails otherType = saveType("Other code " + suffix, otherCodes, false, false, DocAccessTypeEnum.CLASSIFICATOR);
        DocumentDetails other = saveCode(otherType);
        String url = "/document/byFieldValue?documentTypeName={type}&fieldName={field}&value={value}&locale={locale}";

        // "ab-1" and "AB-1" both match the stored "Ab-1" in EN, so case is ignored.
        assertEquals("the field of the asked type", other.getUuid(), ok(get(url, otherType.getName(), codeField, "ab-1", LocaleEnum.EN), DocumentDetails.class).getUuid());
        assertEquals(code.getUuid(), ok(get(url, codeType.getName(), codeField, "AB-1", LocaleEnum.EN), DocumentDetails.class).getUuid());
        assertEquals(code.getUuid(), ok(get(url, codeType.getName(), codeField, "код-1", LocaleEnum.RU), DocumentDetails.class).getUuid());
        // "Ab-1" is compared only with the Russian text under RU, so it is not found. "Ab" is not
        // found in EN because only whole values match.
        assertEquals("DOC_NotFound", refusedCode(get(url, codeType.getName(), codeField, "Ab-1", LocaleEnum.RU)));
        assertEquals("DOC_NotFound", refusedCode(get(url, codeType.getName(), codeField, "Ab", LocaleEnum.EN)));
        assertEquals("DOCTYPE_DocumentTypeNotFound", refusedCode(get(url, "No type " + suffix, codeField, "x", LocaleEnum.EN)));
        // An unknown field name is reported as a missing display field.
        assertEquals("STRUCT_DisplayFieldIsNotFound", refusedCode(get(url, codeType.getName(), "no field " + suffix, "x", LocaleEnum.EN)));
    }

    /**
     * Gets a blank document by type name with level id 0, and saves it with the default permission
     * flag. The single field gets "Код-1" in Russian and "Ab-1" in English.
     */
    private DocumentDetails saveCode(DocumentTypeDetails codeType) throws Exception {
        DocumentDetails code = ok(get("/document/new?documentTypeName={name}&levelId=0&checkPermission=false", codeType.getName()), DocumentDetails.class);
        code.setName("Code");
        code.getFieldList().get(0).setValue(text("Код-1", "Ab-1"));
        return ok(post("/document", code), DocumentDetails.class);
    }

    @Test
    public void looksUpLinkedDocumentsByDisplayField() throws Exception {
        // NONE_PROVIDED returns every candidate; with no parent given, only first-level regions
        // come back.
        List<DocumentFieldLinkDetails> all = pick("NONE_PROVIDED", "");
        assertEquals("the first level", Arrays.asList("Asia", "Europe"), english(all));
        // Europe has Paris and Berlin below it, so its link reports child documents.
        assertTrue(all.stream().filter(link -> link.getDocumentId().equals(europe.getUuid())).findFirst().get().isHaveChildDocuments());
        // "ROP" finds Europe, so the search is a case-insensitive part-of-text match on the
        // caller's locale.
        assertEquals(Arrays.asList("Europe"), english(pick("ROP", "")));
        // Under ru the same text is compared with the Russian names, which do not contain it.
        assertEquals("contains in the caller's locale", Collections.emptyList(),
                english(ok(get("/document/link/{id}/{value}", pickField, "ROP").header("Accept-Language", "ru"),
                        new TypeReference<List<DocumentFieldLinkDetails>>() { })));
        // parentDocumentUuid narrows the candidates to that document's children. Paris has none,
        // so the list is empty.
        assertEquals(Arrays.asList("Berlin", "Paris"), english(pick("NONE_PROVIDED", "?parentDocumentUuid=" + europe.getUuid())));
        // "ar" is in Paris but not in Berlin.
        assertEquals(Arrays.asList("Paris"), english(pick("ar", "?parentDocumentUuid=" + europe.getUuid())));
        assertEquals(Collections.emptyList(), english(pick("NONE_PROVIDED", "?parentDocumentUuid=" + paris.getUuid())));
        // searchAllLevels drops the first-level limit and returns regions and cities together.
        assertEquals(Arrays.asList("Asia", "Berlin", "Europe", "Paris"), english(pick("NONE_PROVIDED", "?searchAllLevels=true")));

        // OTHER_USER was never granted VIEW on the region type.
        assertEquals("PERM_NotGranted", refusedCode(get("/document/link/{id}/x", pickField).with(as(OTHER_USER))));
        // The region's own text field is not a link field, so looking up by its id is refused.
        Integer notLink = regions.getLevelList().get(0).getFieldList().get(0).getFieldId();
        assertEquals("STRUCT_LinkNotExist", refusedCode(get("/document/link/{id}/x", notLink)));
    }

    @Test
    public void looksUpDisplayValuesByDocumentTypeName() throws Exception {
        FieldListByDocTypeNameDetails filter = new FieldListByDocTypeNameDetails();
        filter.setDocTypeName(regionType.getName());
        filter.setDisplayFieldName(placeField);
        // "SI" matches only Asia's English text among the four regions.
        filter.setQuery("SI");
        filter.setLocaleEnum(LocaleEnum.EN);
        TypeReference<List<DocumentFieldLinkDetails>> links = new TypeReference<List<DocumentFieldLinkDetails>>() { };
        assertEquals(Arrays.asList("Asia"), english(ok(post("/document/fields/byDocumentTypeName", filter), links)));
        // The query is cleared so that the Paris result comes from the uuid set alone.
        filter.setQuery(null);
        filter.setDocumentUuidSet(Collections.singleton(paris.getUuid()));
        assertEquals(Arrays.asList("Paris"), english(ok(post("/document/fields/byDocumentTypeName", filter), links)));
        filter.setDocumentUuidSet(null);
        // The uuid set is cleared first; with four regions, a page size of 3 caps the answer at
        // three.
        filter.setPageSize(3);
        assertEquals(3, ok(post("/document/fields/byDocumentTypeName", filter), links).size());
        assertEquals("PERM_NotGranted", refusedCode(post("/document/fields/byDocumentTypeName", filter).with(as(OTHER_USER))));

        FieldTypeNameDetails regionNames = new FieldTypeNameDetails();
        regionNames.setDocTypeName(regionType.getName());
        regionNames.setFieldName(placeField);
        DocumentFilter documentFilter = new DocumentFilter();
        documentFilter.setFieldTypeNameDetailsList(Arrays.asList(regionNames));
        // The plural endpoint returns one entry per requested type and field, labelled with the
        // type name.
        List<NamedDocumentFieldLinkDetails> named = ok(post("/document/fields/byDocumentTypeNames", documentFilter),
                new TypeReference<List<NamedDocumentFieldLinkDetails>>() { });
        assertEquals(regionType.getName(), named.get(0).getDocTypeName());
        assertEquals(Arrays.asList("Asia", "Berlin", "Europe", "Paris"), english(named.get(0).getDocumentFieldLinkDetailsList()));

        // A null field name makes the request end in an exception instead of a refused response.
        // So mvc.perform is called directly, and the servlet wrapper's cause is checked.
        regionNames.setFieldName(null);
        try {
            mvc.perform(post("/document/fields/byDocumentTypeNames", documentFilter));
            // Reached only if no exception was thrown. AssertionError is not caught by the
            // NestedServletException handler, so the test fails here.
            throw new AssertionError("an entry without field name is refused");
        } catch (NestedServletException e) {
            assertEquals("Field type name detail fields null", e.getCause().getMessage());
        }
    }
}

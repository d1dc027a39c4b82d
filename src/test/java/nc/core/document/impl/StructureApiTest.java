/*
 * Integration tests for the structure endpoints: saving a structure with levels and nested fields,
 * listing and reading it, updating or versioning it, deleting it and refusing invalid input.
 * person() builds an unsaved two-level structure whose first level has four fields, the last with
 * a child field, and each test saves or posts it as it needs. Saving without newVersion rewrites
 * the current version and keeps its ids. Saving with newVersion stores version 2 with new level
 * and field ids and leaves version 1 readable by its version id.
 */
package nc.core.document.impl;

import static nc.core.document.util.enums.StructureFieldTypeEnum.DATE;
import static nc.core.document.util.enums.StructureFieldTypeEnum.DOCUMENT_TYPE;
import static nc.core.document.util.enums.StructureFieldTypeEnum.INT;
import static nc.core.document.util.enums.StructureFieldTypeEnum.TXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.fasterxml.jackson.core.type.TypeReference;

import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFieldLinkDetails;
import nc.core.document.util.domain.structure.StructureFilter;
import nc.core.document.util.domain.structure.StructureList;
import nc.core.document.util.enums.DocAccessTypeEnum;

import org.junit.Test;

public class StructureApiTest extends ApiTestSupport {

    /**
     * Builds a fresh unsaved structure on each call. Its name includes suffix, so posting it a
     * second time in the same test hits the name-taken check.
     */
    private StructureDetails person() {
        return structure("Person " + suffix,
                level(1, "Person", field("fullName", TXT), field("age", INT), field("born", DATE),
                        field("address", TXT, field("street", TXT))),
                level(2, "Child", field("childName", TXT)));
    }

    private static List<String> fieldNames(List<StructureFieldDetails> fields) {
        return fields.stream().map(StructureFieldDetails::getName).collect(Collectors.toList());
    }

    @Test
    public void savesNewStructureWithChildFieldUnderItsParent() throws Exception {
        StructureDetails saved = saveStructure(person());

        // A first save yields version 1 with a version id.
        assertEquals(Integer.valueOf(1), saved.getVersion());
        assertNotNull(saved.getVersionId());
        LevelDetails first = saved.getLevelList().get(0);
        assertNotNull(saved.getLevelList().get(1).getLevelId());
        assertEquals(Arrays.asList("fullName", "age", "born", "address"), fieldNames(first.getFieldList()));
        // Order numbers follow list order, 1 to 4; the child field is not counted among them.
        assertEquals(Arrays.asList(1, 2, 3, 4), first.getFieldList().stream().map(StructureFieldDetails::getOrderNumber).collect(Collectors.toList()));
        first.getFieldList().forEach(field -> assertNotNull(field.getFieldId()));

        StructureDetails read = ok(get("/structure/{id}/{versionId}", saved.getStructureId(), saved.getVersionId()), StructureDetails.class);
        List<StructureFieldDetails> fields = read.getLevelList().get(0).getFieldList();
        assertEquals(4, fields.size());
        assertEquals(Arrays.asList("street"), fieldNames(fields.get(3).getFieldList()));
        // Name lists hold Russian first and English second.
        assertEquals(Arrays.asList("fullName ru", "fullName"), texts(fields.get(0).getNameList()));
    }

    @Test
    public void listsAndReadsStructures() throws Exception {
        StructureDetails saved = saveStructure(person());

        StructureList all = ok(get("/structure/list"), StructureList.class);
        assertTrue(all.getList().stream().anyMatch(s -> s.getStructureId().equals(saved.getStructureId())));

        StructureFilter filter = new StructureFilter();
        // "ERSON" plus the upper-cased suffix matches "Person ..." exactly once, so the name
        // filter is a case-insensitive part-of-name match.
        filter.setName("ERSON " + suffix.toUpperCase());
        StructureList found = ok(post("/structure/list", filter), StructureList.class);
        assertEquals(1, found.getTotalElements());
        assertEquals(saved.getVersionId(), found.getList().get(0).getVersionId());

        StructureFilter noName = new StructureFilter();
        noName.setPageSize(1);
        // Without a name, the filter lists every structure, so only a lower bound on the total can
        // be asserted.
        StructureList firstPage = ok(post("/structure/list", noName), StructureList.class);
        assertEquals(1, firstPage.getList().size());
        assertTrue(firstPage.getTotalElements() >= 1);

        StructureDetails byName = ok(get("/structure/byName?name={name}", saved.getBaseName()), StructureDetails.class);
        assertEquals(saved.getStructureId(), byName.getStructureId());

        List<StructureFieldDetails> fields = ok(get("/structure/{id}/fields", saved.getStructureId()),
                new TypeReference<List<StructureFieldDetails>>() { });
        assertEquals(Arrays.asList("fullName", "age", "born", "address"), fieldNames(fields));
    }

    @Test
    public void updatesLatestVersionInPlaceOrSavesNewVersion() throws Exception {
        StructureDetails saved = saveStructure(person());
        StructureFieldDetails age = saved.getLevelList().get(0).getFieldList().get(1);
        // Index 1 of the name list is the English name.
        age.getNameList().get(1).setValue("Age in years");

        // No newVersion flag is set, so the same version is updated: version id, version number
        // and field id all stay the same.
        StructureDetails updated = saveStructure(saved);
        assertEquals(saved.getVersionId(), updated.getVersionId());
        assertEquals(Integer.valueOf(1), updated.getVersion());
        StructureFieldDetails updatedAge = updated.getLevelList().get(0).getFieldList().get(1);
        assertEquals(age.getFieldId(), updatedAge.getFieldId());
        assertEquals("Age in years", updatedAge.getNameList().get(1).getValue());

        updatedAge.getNameList().get(1).setValue("Age v2");
        // newVersion makes the save store version 2.
        updated.setNewVersion(true);
        StructureDetails second = saveStructure(updated);
        assertEquals(Integer.valueOf(2), second.getVersion());
        StructureFieldDetails secondAge = second.getLevelList().get(0).getFieldList().get(1);
        // The new version gets fresh, larger level and field ids, and the child field is copied
        // under "address".
        assertTrue(secondAge.getFieldId() > updatedAge.getFieldId());
        assertTrue(second.getLevelList().get(0).getLevelId() > updated.getLevelList().get(0).getLevelId());
        assertEquals(Arrays.asList("street"), fieldNames(second.getLevelList().get(0).getFieldList().get(3).getFieldList()));

        StructureList versions = ok(get("/structure/{id}/versions", saved.getStructureId()), StructureList.class);
        assertEquals(Arrays.asList(1, 2), versions.getList().stream().map(StructureDetails::getVersion).sorted().collect(Collectors.toList()));
        StructureDetails first = ok(get("/structure/{id}/{versionId}", saved.getStructureId(), saved.getVersionId()), StructureDetails.class);
        // Version 1 keeps the text it had before the new version was saved.
        assertEquals("Age in years", first.getLevelList().get(0).getFieldList().get(1).getNameList().get(1).getValue());
        // Reading by name returns the latest version.
        assertEquals(Integer.valueOf(2), ok(get("/structure/byName?name={name}", saved.getBaseName()), StructureDetails.class).getVersion());
    }

    @Test
    public void deletesStructureUnlessDocumentTypeUsesIt() throws Exception {
        StructureDetails used = saveStructure(person());
        saveType("Person type " + suffix, used, false, false, DocAccessTypeEnum.DOCUMENT);
        // A structure used by a document type cannot be deleted.
        assertEquals("STRUCT_HaveAssignedDocType", refusedCode(delete("/structure/{id}", used.getStructureId())));

        StructureDetails unused = saveStructure(structure("Unused " + suffix, level(1, "Level", field("name", TXT))));
        ok(delete("/structure/{id}", unused.getStructureId()), Void.class);
        // After deletion the fields endpoint reports the structure as not found.
        assertEquals("STRUCT_StructureNotFound", refusedCode(get("/structure/{id}/fields", unused.getStructureId())));
    }

    @Test
    public void refusesInvalidStructuresAndStoresNothing() throws Exception {
        saveStructure(person());
        String name = "Invalid " + suffix;

        // A null name is refused with a plain message rather than an error code.
        assertEquals("Structure name is required", refused(post("/structure", structure(null, level(1, "L")))).get("message"));
        assertEquals("STRUCT_StructureNameAlreadyTaken", refusedCode(post("/structure", person())));
        assertEquals("STRUCT_StructureMustHaveAtLeastOneLevel", refusedCode(post("/structure", structure(name))));
        assertEquals("STRUCT_LevelNameIsRequired", refusedCode(post("/structure", structure(name, level(1, null)))));
        assertEquals("STRUCT_FieldWithSameNameAlreadyExistInStructureLevel",
                refusedCode(post("/structure", structure(name, level(1, "L", field("a", TXT), field("a", INT))))));
        assertEquals("STRUCT_FieldTypeIsRequired", refusedCode(post("/structure", structure(name, level(1, "L", field("a", null))))));
        StructureFieldDetails onlyRussian = field("b", TXT);
        // Removing index 1 drops the English name, leaving only Russian, which counts as a missing
        // field name.
        onlyRussian.getNameList().remove(1);
        assertEquals("STRUCT_FieldNameIsRequired",
                refusedCode(post("/structure", structure(name, level(1, "L", field("a", TXT), onlyRussian)))));
        assertEquals("STRUCT_LevelIdCanNotMatchWithOtherLevelId",
                refusedCode(post("/structure", structure(name, level(1, "L"), level(1, "M")))));
        StructureFieldDetails link = field("link", DOCUMENT_TYPE);
        // The link has an empty document type and no display field.
        link.setFieldInfo(new StructureFieldLinkDetails(null, new DocumentTypeDetails(), null, null, null));
        assertEquals("STRUCT_DisplayFieldIsNotSpecified", refusedCode(post("/structure", structure(name, level(1, "L", link)))));

        StructureFilter filter = new StructureFilter();
        filter.setName(name);
        // None of the refused posts stored a structure under the invalid name.
        assertEquals(0, ok(post("/structure/list", filter), StructureList.class).getTotalElements());
    }

    @Test
    public void refusesNewVersionOfUnknownStructure() throws Exception {
        StructureDetails unknown = person();
        // A new version is asked for on an id that no saved structure has.
        unknown.setStructureId(Integer.MAX_VALUE);
        unknown.setNewVersion(true);
        assertEquals("STRUCT_StructureNotFound", refusedCode(post("/structure", unknown)));
    }
}

/*
 * Integration tests for the document type and document type group endpoints, each starting from a
 * one-level structure with one text field saved before the test. Types are created with saveType,
 * then updated by POSTing them back to /documentType, read by uuid or name, listed with paged
 * filters and deleted. saveDocument grants EDIT and stores a document, so the tests can check that
 * a type with documents is not deleted and that singleton is refused once two documents exist. The
 * group test runs create, list, assign, unassign, rename and delete in that order, and each step's
 * assertions depend on the state the step before left.
 */
package nc.core.document.impl;

import static nc.core.document.util.enums.StructureFieldTypeEnum.TXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import com.fasterxml.jackson.core.type.TypeReference;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.documentType.DocumentTypeFilter;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupDetails;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupFilter;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.enums.DocAccessTypeEnum;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.enums.AccessRightEnum;

import org.junit.Before;
import org.junit.Test;

public class DocumentTypeApiTest extends ApiTestSupport {

    /**
     * Structure shared by every type a test creates; it is replaced before each test.
     */
    private StructureDetails structure;

    @Before
    public void saveStructure() throws Exception {
        // One level with one text field, "name", which saveDocument fills.
        structure = saveStructure(structure("Type structure " + suffix, level(1, "Level", field("name", TXT))));
    }

    /**
     * The answer carries the total count separately from the current page, and the tests check
     * both.
     */
    private PagedListWithDetails<DocumentTypeDetails> listTypes(DocumentTypeFilter filter) throws Exception {
        return ok(post("/documentType/list", filter), new TypeReference<PagedListWithDetails<DocumentTypeDetails>>() { });
    }

    /**
     * Grants EDIT first, because a DOCUMENT-access type needs EDIT, as
     * answersTypeByNameToGrantedUsers shows. It then builds a document on level 0, fills the only
     * field with Russian and English text, and saves it.
     */
    private DocumentDetails saveDocument(DocumentTypeDetails type) throws Exception {
        grant(USER, AccessRightEnum.EDIT, type.getUuid());
        DocumentDetails document = newDocument(type.getName(), 0);
        document.setName("Document " + suffix);
        document.getFieldList().get(0).setValue(text("имя", "name"));
        return save(document);
    }

    @Test
    public void savesUpdatesGetsAndListsTypes() throws Exception {
        DocumentTypeDetails saved = saveType("Type " + suffix, structure, true, false, DocAccessTypeEnum.DOCUMENT);
        DocumentTypeDetails other = saveType("Other type " + suffix, structure, true, false, DocAccessTypeEnum.DOCUMENT);
        saved.setVersionable(false);
        // Posting a type that already has a uuid updates it in place, so the uuid comes back
        // unchanged.
        DocumentTypeDetails updated = ok(post("/documentType", saved), DocumentTypeDetails.class);
        assertEquals(saved.getUuid(), updated.getUuid());

        DocumentTypeDetails read = ok(get("/documentType/{uuid}", saved.getUuid()), DocumentTypeDetails.class);
        assertFalse(read.getVersionable());
        assertEquals(structure.getStructureId(), read.getStructureId());

        // Upper case "OTHER TYPE" matches "Other type", so the name filter ignores case. It does
        // not match the first type's name, so the total is 1.
        PagedListWithDetails<DocumentTypeDetails> byName = listTypes(nameFilter("OTHER TYPE " + suffix));
        assertEquals(1, byName.getTotalElements());
        assertEquals(other.getUuid(), byName.getList().get(0).getUuid());

        // The suffix alone matches both types. With page size 1, page 2 holds one of them and the
        // total stays 2; pages are counted from 1.
        DocumentTypeFilter paged = nameFilter(suffix);
        paged.setPageSize(1);
        paged.setPage(2);
        PagedListWithDetails<DocumentTypeDetails> secondPage = listTypes(paged);
        assertEquals(2, secondPage.getTotalElements());
        paged.setPage(1);
        UUID first = listTypes(paged).getList().get(0).getUuid();
        // The two pages hold types in ascending order of uuid text.
        assertTrue("ordered by uuid", first.toString().compareTo(secondPage.getList().get(0).getUuid().toString()) < 0);

        DocumentTypeFilter unknownGroup = new DocumentTypeFilter();
        // An unknown group name gives an empty result, not a refusal.
        unknownGroup.setDocumenTypeGroupName("No group " + suffix);
        assertEquals(0, listTypes(unknownGroup).getTotalElements());
    }

    private static DocumentTypeFilter nameFilter(String name) {
        DocumentTypeFilter filter = new DocumentTypeFilter();
        filter.setName(name);
        return filter;
    }

    @Test
    public void answersTypeByNameToGrantedUsers() throws Exception {
        DocumentTypeDetails type = saveType("Type " + suffix, structure, false, false, DocAccessTypeEnum.DOCUMENT);
        String url = "/documentType/byName?name={name}&checkPermission={check}";

        // With checkPermission=false the type is returned without any grant.
        assertEquals(type.getUuid(), ok(get(url, type.getName(), false), DocumentTypeDetails.class).getUuid());
        assertEquals("PERM_NotGranted", refusedCode(get(url, type.getName(), true)));
        grant(USER, AccessRightEnum.VIEW, type.getUuid());
        // For a DOCUMENT-access type, VIEW is not enough and EDIT is required.
        assertEquals("documents of a type need EDIT", "PERM_NotGranted", refusedCode(get(url, type.getName(), true)));
        grant(OTHER_USER, AccessRightEnum.EDIT, type.getUuid());
        assertEquals(type.getUuid(), ok(get(url, type.getName(), true).with(as(OTHER_USER)), DocumentTypeDetails.class).getUuid());

        DocumentTypeDetails classificator = saveType("Classificator " + suffix, structure, false, false, DocAccessTypeEnum.CLASSIFICATOR);
        grant(USER, AccessRightEnum.VIEW, classificator.getUuid());
        // For a CLASSIFICATOR-access type, VIEW is enough.
        assertEquals(classificator.getUuid(), ok(get(url, classificator.getName(), true), DocumentTypeDetails.class).getUuid());
    }

    @Test
    public void deletesTypeUnlessItHasDocuments() throws Exception {
        DocumentTypeDetails type = saveType("Type " + suffix, structure, false, false, DocAccessTypeEnum.DOCUMENT);
        // Delete answers with no body, which is read as Void.
        ok(delete("/documentType/{uuid}", type.getUuid()), Void.class);
        assertEquals("DOCTYPE_DocumentTypeNotFound", refusedCode(get("/documentType/{uuid}", type.getUuid())));

        DocumentTypeDetails used = saveType("Used type " + suffix, structure, false, false, DocAccessTypeEnum.DOCUMENT);
        saveDocument(used);
        // Once the type has a document, delete is refused.
        assertEquals("DOCTYPE_DocumentExist", refusedCode(delete("/documentType/{uuid}", used.getUuid())));
    }

    @Test
    public void refusesInvalidTypes() throws Exception {
        DocumentTypeDetails type = saveType("Type " + suffix, structure, false, false, DocAccessTypeEnum.DOCUMENT);

        // The constructor takes the name third and the structure id sixth; each case below gets
        // one of these wrong.
        assertEquals("DOCTYPE_NameRequired", refusedCode(post("/documentType", new DocumentTypeDetails(null, null, null, false, false,
                structure.getStructureId(), null, null, null))));
        assertEquals("DOCTYPE_NameAlreadyTaken", refusedCode(post("/documentType", new DocumentTypeDetails(null, null, type.getName(),
                false, false, structure.getStructureId(), null, null, null))));
        assertEquals("DOCTYPE_StructureRequired", refusedCode(post("/documentType", new DocumentTypeDetails(null, null, "New " + suffix,
                false, false, null, null, null, null))));
        // An id with no saved structure behind it is refused the same way as a missing id.
        assertEquals("DOCTYPE_StructureRequired", refusedCode(post("/documentType", new DocumentTypeDetails(null, null, "New " + suffix,
                false, false, Integer.MAX_VALUE, null, null, null))));

        // With one document the type can be switched to singleton and back again. After the second
        // document, singleton is refused.
        saveDocument(type);
        type.setSingleton(true);
        ok(post("/documentType", type), DocumentTypeDetails.class);
        type.setSingleton(false);
        ok(post("/documentType", type), DocumentTypeDetails.class);
        saveDocument(type);
        type.setSingleton(true);
        assertEquals("DOCTYPE_CanHaveOnlyOneDocument", refusedCode(post("/documentType", type)));
    }

    /**
     * Same paged shape as listTypes, for groups.
     */
    private PagedListWithDetails<DocumentTypeGroupDetails> listGroups(DocumentTypeGroupFilter filter) throws Exception {
        return ok(post("/documentTypeGroup/list", filter), new TypeReference<PagedListWithDetails<DocumentTypeGroupDetails>>() { });
    }

    @Test
    public void keepsGroupsAndTheirTypes() throws Exception {
        DocumentTypeDetails type = saveType("Grouped type " + suffix, structure, false, false, DocAccessTypeEnum.DOCUMENT);
        DocumentTypeGroupDetails group = ok(post("/documentTypeGroup", new DocumentTypeGroupDetails(null, "Group " + suffix, null)),
                DocumentTypeGroupDetails.class);
        ok(post("/documentTypeGroup", new DocumentTypeGroupDetails(null, "Other group " + suffix, null)), DocumentTypeGroupDetails.class);

        DocumentTypeGroupFilter filter = new DocumentTypeGroupFilter();
        // "GROUP " plus suffix in upper case matches both "Group" and "Other group". The total is
        // 2 while the page of size 1 holds one.
        filter.setName("GROUP " + suffix);
        filter.setPageSize(1);
        PagedListWithDetails<DocumentTypeGroupDetails> groups = listGroups(filter);
        assertEquals(2, groups.getTotalElements());
        assertEquals(1, groups.getList().size());

        // Assign and unassign take their ids in the query string and send no body.
        ok(post("/documentTypeGroup/assign?documentTypeUuid=" + type.getUuid() + "&groupId=" + group.getId(), null), Void.class);
        DocumentTypeGroupDetails read = ok(get("/documentTypeGroup/{id}", group.getId()), DocumentTypeGroupDetails.class);
        // A read group carries a paged list of its types.
        assertEquals(type.getUuid(), read.getList().getList().get(0).getUuid());
        assertEquals(group.getId(), ok(get("/documentType/{uuid}", type.getUuid()), DocumentTypeDetails.class)
                .getDocumentTypeGroupDetailsList().get(0).getId());
        DocumentTypeFilter byGroup = new DocumentTypeFilter();
        byGroup.setDocumenTypeGroupName(group.getName().toUpperCase());
        assertEquals(1, listTypes(byGroup).getTotalElements());
        // A group that still has a type assigned cannot be deleted.
        assertEquals("DOC_DocumentTypeGroupHasChildren", refusedCode(delete("/documentTypeGroup/{id}", group.getId())));

        // Unassign clears both sides: the group's type list and the type's group list.
        ok(post("/documentTypeGroup/unassign?documentTypeUuid=" + type.getUuid() + "&groupId=" + group.getId(), null), Void.class);
        assertTrue(ok(get("/documentTypeGroup/{id}", group.getId()), DocumentTypeGroupDetails.class).getList().getList().isEmpty());
        assertTrue(ok(get("/documentType/{uuid}", type.getUuid()), DocumentTypeDetails.class).getDocumentTypeGroupDetailsList().isEmpty());

        group.setName("Renamed group " + suffix);
        // Posting a group that has an id renames it in place.
        assertEquals(group.getName(), ok(post("/documentTypeGroup", group), DocumentTypeGroupDetails.class).getName());
        assertEquals(group.getName(), ok(get("/documentTypeGroup/{id}", group.getId()), DocumentTypeGroupDetails.class).getName());

        // Delete succeeds now that the group has no types.
        ok(delete("/documentTypeGroup/{id}", group.getId()), Void.class);
        assertEquals("DOC_DocumentTypeGroupNotFound", refusedCode(get("/documentTypeGroup/{id}", group.getId())));
        // An empty name is refused as a missing required field.
        assertEquals("DOC_DocumentTypeGroupNotAllRequiredFieldsFilled",
                refusedCode(post("/documentTypeGroup", new DocumentTypeGroupDetails(null, "", null))));
    }
}

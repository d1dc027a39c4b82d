/*
 * Tests the tag endpoints through the request helpers of ApiTestSupport: creating, renaming and
 * reading a tag, listing tags by page, and deleting one. Other tags may already be stored, so
 * names carry suffix and counts are taken relative to a starting total.
 */
package nc.core.document.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.stream.Collectors;

import nc.core.document.util.domain.tag.TagDetails;
import nc.core.document.util.domain.tag.TagList;

import org.junit.Test;

public class TagApiTest extends ApiTestSupport {

    /**
     * A null id makes the endpoint create a tag, while savesRenamesAndGetsTag posts an existing id
     * to rename that tag instead.
     */
    private TagDetails saveTag(String name) throws Exception {
        return ok(post("/tag", new TagDetails(null, name)), TagDetails.class);
    }

    private TagList list(long page, int pageSize) throws Exception {
        return ok(get("/tag/list/{page}/{pageSize}", page, pageSize), TagList.class);
    }

    private static List<Integer> ids(TagList tags) {
        return tags.getList().stream().map(TagDetails::getId).collect(Collectors.toList());
    }

    @Test
    public void savesRenamesAndGetsTag() throws Exception {
        TagDetails tag = saveTag("red " + suffix);
        TagDetails renamed = ok(post("/tag", new TagDetails(tag.getId(), "crimson " + suffix)), TagDetails.class);
        assertEquals(tag.getId(), renamed.getId());
        assertEquals("crimson " + suffix, ok(get("/tag/{id}", tag.getId()), TagDetails.class).getName());

        // An id with no tag, such as 0, is expected to give a TagDetails with null members rather
        // than an error.
        TagDetails empty = ok(get("/tag/0"), TagDetails.class);
        assertNull(empty.getId());
        assertNull(empty.getName());
    }

    @Test
    public void listsTagsByPagesCountedFromOneInIdOrder() throws Exception {
        long before = list(1, 1).getTotalElements();
        saveTag("one " + suffix);
        saveTag("two " + suffix);
        TagDetails third = saveTag("three " + suffix);

        long total = before + 3;
        TagList firstPage = list(1, 2);
        assertEquals(total, firstPage.getTotalElements());
        assertEquals(2, firstPage.getList().size());
        assertEquals(ids(firstPage).stream().sorted().collect(Collectors.toList()), ids(firstPage));
        // The last page number is total / 2 rounded up. For example, a total of 5 gives page 3
        // holding one tag, and a total of 6 gives page 3 holding two. Because the list is in id
        // order, the newest tag, third, must end that page.
        List<Integer> lastPage = ids(list((total + 1) / 2, 2));
        assertEquals(total % 2 == 0 ? 2 : 1, lastPage.size());
        assertEquals(third.getId(), lastPage.get(lastPage.size() - 1));
    }

    @Test
    public void deletesTag() throws Exception {
        TagDetails tag = saveTag("gone " + suffix);
        ok(delete("/tag/{id}", tag.getId()), Void.class);
        long total = list(1, 1).getTotalElements();
        // A page size of total + 1 puts every remaining tag on page 1, so the deleted id would
        // show up if it were still listed.
        assertFalse(ids(list(1, (int) total + 1)).contains(tag.getId()));
    }
}

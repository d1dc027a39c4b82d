/*
 * Declares tag operations: page-based listing, and fetch, save and delete of a single tag by
 * Integer id.
 */
package nc.core.document.impl.services;

import nc.core.document.util.domain.tag.TagDetails;
import nc.core.document.util.domain.tag.TagList;

public interface TagService {

    TagList list(Integer page, Integer pageSize);

    TagDetails get(Integer tagId);

    void delete(Integer tagId);

    TagDetails save(TagDetails tag);

}

/*
 * Provides the service for tags. It can page through tags, read one tag, delete a tag and save a
 * tag, all directly through TagDao, and it converts results with TagUtils.
 */
package nc.core.document.impl.services.impl;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.document.impl.dao.TagDao;
import nc.core.document.impl.entity.document.Tag;
import nc.core.document.impl.services.TagService;
import nc.core.document.impl.utils.TagUtils;
import nc.core.document.util.domain.tag.TagDetails;
import nc.core.document.util.domain.tag.TagList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@TransactionalForThrowable
public class TagServiceImpl implements TagService {

    @Autowired
    private TagDao tagDao;

    protected TagServiceImpl() {
    }

    public TagServiceImpl(TagDao tagDao) {
        this.tagDao = tagDao;
    }

    @Override
    @Transactional(readOnly = true)
    public TagList list(Integer page, Integer pageSize) {
        // Pages are always sorted by id in ascending order, whatever the caller asks for.
        PageRequest pageRequest = PageRequestUtils.newPageRequest(page, pageSize, Sort.Direction.ASC, new String[]{"id"});
        Page<Tag> tagPage = tagDao.findAll(pageRequest);
        return TagUtils.newTagDetailsList(tagPage);
    }

    @Override
    @Transactional(readOnly = true)
    public TagDetails get(Integer id) {
        // An id of 0 returns empty details without querying the database. A null id fails here
        // when it is unboxed for the comparison.
        if (id == 0) {
            return TagUtils.newEmptyTagDetails();
        }
        // For an unknown id, orElse(null) passes null to newTagDetails. No not-found check is
        // made.
        return TagUtils.newTagDetails(tagDao.findById(id).orElse(null));
    }

    @Override
    public void delete(Integer id) {
        tagDao.deleteById(id);
    }

    @Override
    public TagDetails save(TagDetails tagDetails) {
        Tag tag = TagUtils.newTag(tagDetails);
        // The details are built from the entity that save returns, so values assigned during
        // saving, such as a generated id, appear in the result.
        tag = tagDao.save(tag);
        return TagUtils.newTagDetails(tag);
    }

}

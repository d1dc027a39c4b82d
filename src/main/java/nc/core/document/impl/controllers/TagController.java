/*
 * Exposes tag listing, lookup, save and delete over HTTP, forwarding each call to TagService. The
 * list endpoint takes its paging from page and pageSize path variables instead of a filter body.
 */
package nc.core.document.impl.controllers;

import nc.core.document.impl.services.TagService;
import nc.core.document.util.domain.tag.TagDetails;
import nc.core.document.util.domain.tag.TagList;
import nc.core.document.util.services.TagControllerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TagController implements TagControllerService {

    @Autowired
    private TagService tagService;

    @Override
    public TagList list(@PathVariable("page") Integer page,
                        @PathVariable("pageSize") Integer pageSize) {
        return tagService.list(page, pageSize);
    }

    @Override
    public TagDetails get(@PathVariable("tagId") Integer tagId) {
        return tagService.get(tagId);
    }

    @Override
    public TagDetails save(@RequestBody TagDetails tagDetails) {
        return tagService.save(tagDetails);
    }

    @Override
    public void delete(@PathVariable("tagId") Integer tagId) {
        tagService.delete(tagId);
    }
}

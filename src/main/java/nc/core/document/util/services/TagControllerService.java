/*
 * Declares the tag routes under /tag: a paged list, fetch, save and delete by Integer id.
 */
package nc.core.document.util.services;

import nc.core.document.util.domain.tag.TagDetails;
import nc.core.document.util.domain.tag.TagList;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The HTTP interface of tags.
 */
@RequestMapping("/tag")
public interface TagControllerService {

    /**
     * Paging comes from path segments: /tag/list/2/20 gives page 2 and pageSize 20. The
     * three-segment path cannot clash with the one-segment /{tagId}.
     */
    @GetMapping("/list/{page}/{pageSize}")
    TagList list(Integer page, Integer pageSize);

    @GetMapping("/{tagId}")
    TagDetails get(Integer tagId);

    @PostMapping
    TagDetails save(TagDetails tagDetails);

    @DeleteMapping("/{tagId}")
    void delete(Integer tagId);
}

/*
 * Converts tags between the Tag entity and TagDetails, singly, as lists and as a paged TagList.
 * Entity-to-Details conversion returns null for null input, while Details-to-entity conversion
 * throws GeneralException with TAG_Invalid. So a single null element in a list passed to
 * newTagList aborts the whole list.
 */
package nc.core.document.impl.utils;

import java.util.ArrayList;
import java.util.List;

import nc.core.document.impl.entity.document.Tag;
import nc.core.document.util.domain.tag.TagDetails;
import nc.core.document.util.domain.tag.TagList;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.util.exceptions.GeneralException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;

public class TagUtils {

  static Logger logger = LoggerFactory.getLogger(TagUtils.class);

  /**
   * The new tag has a null id.
   */
  public static Tag newTag(final String name) {
    return new Tag(null, name);
  }

  public static TagDetails newTagDetails(final String name) {
    return new TagDetails(null, name);
  }

  public static Tag newTag(final TagDetails tagDetails) {
    if (tagDetails == null) {
      throw new GeneralException(DocumentMessagesCodes.TAG_Invalid, "TagDetails is invalid");
    }
    return new Tag(tagDetails.getId(), tagDetails.getName());
  }

  /**
   * Null input gives null, so null list elements become null entries in newTagDetailsList.
   */
  public static TagDetails newTagDetails(final Tag tag) {
    if (tag == null) {
      return null;
    }
    return new TagDetails(tag.getId(), tag.getName());
  }

  public static TagDetails newEmptyTagDetails() {
    return new TagDetails(null, null);
  }

  public static List<Tag> newTagList(final List<TagDetails> tagDetailsList) {
    final List<Tag> tagList = new ArrayList<>();
    if (tagDetailsList != null && !tagDetailsList.isEmpty()) {
      for (final TagDetails tagDetails : tagDetailsList) {
        tagList.add(newTag(tagDetails));
      }
    }
    return tagList;
  }

  public static List<TagDetails> newTagDetailsList(final List<Tag> tagList) {
    final List<TagDetails> tagDetailsList = new ArrayList<>();
    if (tagList != null && !tagList.isEmpty()) {
      for (final Tag tag : tagList) {
        tagDetailsList.add(newTagDetails(tag));
      }
    }
    return tagDetailsList;
  }

  /**
   * Null content is replaced by an empty list, so the TagList never carries a null list.
   */
  private static TagList newTagDetailsList(final int pageSize, final long totalElements, final List<Tag> tagList) {
    List<TagDetails> tagDetailsList = new ArrayList<>();
    if (tagList != null) {
      tagDetailsList = newTagDetailsList(tagList);
    }
    return new TagList(pageSize, totalElements, tagDetailsList);
  }

  /**
   * A null page yields a TagList with page size 1, total 0 and an empty list.
   */
  public static TagList newTagDetailsList(final Page<Tag> tagPage) {
    if (tagPage == null) {
      return newTagDetailsList(1, 0L, new ArrayList<>());
    }
    return newTagDetailsList(tagPage.getSize(), tagPage.getTotalElements(), tagPage.getContent());
  }
}

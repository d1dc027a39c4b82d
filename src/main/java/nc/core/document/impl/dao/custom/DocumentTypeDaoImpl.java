/*
 * Lists document types page by page from a DocumentTypeFilter through the inherited CustomQuery
 * builder: an optional group filter, a name match, then paging built from the filter by
 * PageRequestUtils.
 */
package nc.core.document.impl.dao.custom;

import javax.persistence.criteria.ListJoin;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.document.impl.dao.DocumentTypeDaoCustom;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.impl.entity.document.DocumentTypeGroup_;
import nc.core.document.impl.entity.document.DocumentType_;
import nc.core.document.util.domain.documentType.DocumentTypeFilter;

import org.springframework.data.domain.Page;
import org.springframework.stereotype.Repository;

@Repository("DocumentTypeDao")
public class DocumentTypeDaoImpl extends CustomAbstractDao<DocumentType> implements DocumentTypeDaoCustom {

    @Override
    public Page<DocumentType> list(DocumentTypeFilter filter) {
        CustomQuery query = new CustomQuery(this, DocumentType.class);

        // The group list is joined only when a group id is set, so without it, types in no group
        // still appear. With it, the inner join keeps only types linked to that group.
        if (filter.getDocumenTypeGroupId() != null) {
            ListJoin<DocumentType, DocumentTypeGroup> docGroupJoin = query.root.join(DocumentType_.documentTypeGroupList);
            // The returned CustomQuery replaces query, so the name filter and paging below build
            // on it.
            query = query.equalValues(docGroupJoin.get(DocumentTypeGroup_.id), filter.getDocumenTypeGroupId());
        }

        return query
                .likeStrings(DocumentType_.name, filter.getName(), true)
                .getPageResult(PageRequestUtils.newPageRequest(filter));
    }
}

/*
 * Lists document type groups page by page: a CustomQuery over DocumentTypeGroup gets a name match
 * from the filter, then paging from PageRequestUtils.newPageRequest.
 */
package nc.core.document.impl.dao.custom;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.document.impl.dao.DocumentTypeGroupDaoCustom;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.impl.entity.document.DocumentTypeGroup_;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupFilter;

import org.springframework.data.domain.Page;
import org.springframework.stereotype.Repository;

@Repository("DocumentTypeGroupDao")
public class DocumentTypeGroupDaoImpl extends CustomAbstractDao<DocumentTypeGroup> implements DocumentTypeGroupDaoCustom {

    @Override
    public Page<DocumentTypeGroup> list(DocumentTypeGroupFilter filter) {

        CustomQuery query = new CustomQuery(this, DocumentTypeGroup.class);

        // Unlike DocumentTypeDaoImpl there is no join here, so the name is the only filter;
        // likeStrings gets the same true flag as there.
        return query
                .likeStrings(DocumentTypeGroup_.name, filter.getName(), true)
                .getPageResult(PageRequestUtils.newPageRequest(filter));
    }
}

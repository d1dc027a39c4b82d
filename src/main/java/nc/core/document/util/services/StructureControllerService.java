/*
 * Declares the structure routes under /structure: listing, versions, lookup by name, the fields of
 * a structure, fetching one version, save and delete. Most routes key on the Integer structureId,
 * and a single version also needs its versionId.
 */
package nc.core.document.util.services;

import java.util.List;

import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFilter;
import nc.core.document.util.domain.structure.StructureList;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The HTTP interface of structures.
 */
@RequestMapping("/structure")
public interface StructureControllerService {

    /**
     * GET and POST share /structure/list and are told apart by HTTP method; the no-argument
     * overload lists without a filter.
     */
    @GetMapping("/list")
    StructureList list();

    @PostMapping("/list")
    StructureList list(StructureFilter filter);

    /**
     * GET /structure/5/versions comes here, not to /{structureId}/{versionId}, because Spring
     * prefers the literal segment "versions" over a variable.
     */
    @GetMapping("/{structureId}/versions")
    StructureList listVersions(Integer structureId);

    @GetMapping("/byName")
    StructureDetails getByName(String structureName);

    /**
     * The literal "fields" likewise wins over {versionId}, so /structure/5/fields lists fields.
     */
    @GetMapping("/{structureId}/fields")
    List<StructureFieldDetails> listStructureFields(Integer structureId);

    /**
     * Both ids pick one version; StructureDetails carries the same pair.
     */
    @GetMapping("/{structureId}/{versionId}")
    StructureDetails get(Integer structureId, Integer versionId);

    @PostMapping
    StructureDetails save(StructureDetails structure);

    @DeleteMapping("/{structureId}")
    void delete(Integer structureId);
}

/*
 * Exposes structure operations over HTTP by implementing StructureControllerService. Each call is
 * forwarded to StructureService without checks or conversion. Structures are identified by Integer
 * id, by name, or by an id together with a version id. listVersions and listStructureFields both
 * read the structure id from the path. The two list overloads differ only in whether a
 * StructureFilter body is supplied, and both return a StructureList.
 */
package nc.core.document.impl.controllers;

import java.util.List;

import nc.core.document.impl.services.StructureService;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFilter;
import nc.core.document.util.domain.structure.StructureList;
import nc.core.document.util.services.StructureControllerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StructureController implements StructureControllerService {

    private static final Logger logger = LoggerFactory.getLogger(StructureController.class);

    @Autowired
    private StructureService structureService;

    @Override
    public StructureList list() {
        return this.structureService.list();
    }

    /**
     * The filter arrives as the request body and is passed to the service's filtered list; the
     * other list overload takes no input.
     */
    @Override
    public StructureList list(@RequestBody StructureFilter filter) {
        return this.structureService.list(filter);
    }

    @Override
    public StructureList listVersions(@PathVariable("structureId") Integer structureId) {
        return this.structureService.listVersions(structureId);
    }

    @Override
    public StructureDetails getByName(@RequestParam("name") String structureName) {
        return this.structureService.getByName(structureName);
    }

    @Override
    public List<StructureFieldDetails> listStructureFields(@PathVariable("structureId") Integer structureId) {
        return this.structureService.listStructureFields(structureId);
    }

    @Override
    public StructureDetails get(@PathVariable("structureId") Integer structureId,
                                @PathVariable("versionId") Integer versionId) {
        return this.structureService.get(structureId, versionId);
    }

    @Override
    public StructureDetails save(@RequestBody StructureDetails structure) {
        return this.structureService.save(structure);
    }

    @Override
    public void delete(@PathVariable Integer structureId) {
        this.structureService.delete(structureId);
    }
}

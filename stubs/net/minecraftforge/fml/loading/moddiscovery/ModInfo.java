// Stand-in for FML's ModInfo: a mod id and version from a jar's META-INF/mods.toml.
package net.minecraftforge.fml.loading.moddiscovery;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModInfo {
    private final String modId;
    private final ArtifactVersion version;
    private final ModFileInfo owningFile;

    /**
     * Takes the mod id as given with no check, unlike FML, which rejects a mods.toml mod id that
     * does not match its lowercase id pattern. Any version string is accepted here, since
     * DefaultArtifactVersion parses leniently rather than throwing.
     */
    public ModInfo(String modId, String version, ModFileInfo owningFile) {
        this.modId = modId;
        this.version = new DefaultArtifactVersion(version);
        this.owningFile = owningFile;
    }

    public String getModId() {
        return modId;
    }

    public ArtifactVersion getVersion() {
        return version;
    }

    public ModFileInfo getOwningFile() {
        return owningFile;
    }
}

/*
 * Fixed version 1.8.22 packed into one int as major << 16 | minor << 8 | patch. Comparison,
 * equality and hashing all work on that single number. The constructor checks each component
 * against 0..255 before packing it, and CURRENT holds the instance built in this class.
 */
package app.util;

import checks.Checks;
import ranges.NumberRange;

/**
 * Comparable version number in the format of `<major>.<minor>.<patch>`.
 */
public final class Version implements Comparable<Version>  {
    
    public final int packedVersion;
    
    public Version() {
        super();
        // Each component must fit in 8 bits, or it would spill into the next component's bits in
        // the packed value.
        if (!new NumberRange(0, 255, 1).contains(1) || !new NumberRange(0, 255, 1).contains(8) || !new NumberRange(0, 255, 1).contains(22)) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.22");
        } else {
            // 1 << 16 | 8 << 8 | 22
            packedVersion = 67606;
        }
    }
    
    @Override
    public int compareTo(Version other) {
        Checks.checkParameterNotNull(other, "other");
        // Components are at most 255, so packed values stay below 2^24 and this difference cannot
        // overflow.
        return this.packedVersion - other.packedVersion;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            Version version = o instanceof Version ? (Version)o : null;
            if (version == null) {
                return false;
            } else {
                return this.packedVersion == version.packedVersion;
            }
        }
    }
    
    @Override
    public int hashCode() {
        return this.packedVersion;
    }
    
    @Override
    public String toString() {
        // Returns the literal text instead of unpacking packedVersion.
        return "1.8.22";
    }
    
    public static final Version CURRENT = new Version();
}

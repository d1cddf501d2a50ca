// Plain stand-in for the ads SDK's load error (not rebuilt, no network).
package admodel;

public class LoadError {
}

/*
 * Keeps transcoder entries and answers which target classes a resource class can be converted to.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry
{
    /**
     * Raw list of TranscoderEntry, read under the registry's lock in getTranscoders.
     */
    public final ArrayList entries;
    
    public TranscoderRegistry() {
        this.entries = new ArrayList();
    }
    
    public final synchronized ArrayList getTranscoders(final Class clazz, final Class clazz2) {
        final ArrayList list = new ArrayList();
        // When the source already fits the target, no transcoding is needed, and the result is
        // just the target class whatever the entries hold.
        if (clazz2.isAssignableFrom(clazz)) {
            list.add(clazz2);
            return list;
        }
        for (final TranscoderEntry entry : (ArrayList<TranscoderEntry>) this.entries) {
            // Each matching entry adds the target once, so two matches give a two-element list and
            // none gives an empty one.
            final boolean b = entry.resourceClass.isAssignableFrom(clazz) && clazz2.isAssignableFrom(entry.transcodeClass);
            if (b) {
                list.add(clazz2);
            }
        }
        return list;
    }
    
    public static final class TranscoderEntry<Z, R>
    {
        public final Class<Z> resourceClass;
        public final Class<R> transcodeClass;
        public final ResourceTranscoder<Z, R> transcoder;
        
        public TranscoderEntry(final Class<Z> resourceClass, final Class<R> transcodeClass, final ResourceTranscoder<Z, R> transcoder) {
            this.resourceClass = resourceClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }
    }
}

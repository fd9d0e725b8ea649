/*
 * Converts a resource holding Z into a resource holding R, given load options.
 */
package app.transcode;

import load.Options;

import resource.Resource;

public interface ResourceTranscoder<Z, R>
{
    Resource<R> transcode(Resource<Z> resource, Options options);
}

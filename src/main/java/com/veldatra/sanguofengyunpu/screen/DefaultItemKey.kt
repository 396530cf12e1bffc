/*
 * Key function that returns null for any item passed in.
 */
package com.veldatra.sanguofengyunpu.screen

class DefaultItemKey : (Any?) -> Nothing?{

    override fun invoke(item: Any?): Nothing? {
        return null
    }

}

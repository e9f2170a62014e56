/*
 * Declares a FileProvider subclass with no added behaviour.
 */
package io.token.talk

import androidx.core.content.FileProvider

class AppFileProvider :
    FileProvider() {
}

// Small replacement for the Fast Android Networking library's request priority.
package com.androidnetworking.common

enum class Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}

package com.crm.emarbus.utilities.api;

public final class SinktecApiAdapter$$ExternalSyntheticBackport0 {}

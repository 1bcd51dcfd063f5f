package viewmodel

class ProviderListItem
